package com.tordania.pdfview.reader.shell.toolbar.bottombar;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.design.widget.BottomSheetDialog;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.SettingBinding;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.shell.toolbar.bottombar.settings.SettingVM;
import com.tordania.pdfview.reader.shell.toolbar.bottombar.tool.PDFToolDialog;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * View model of the reader's bottom bar: tools, reflow, annotate, gesture reading and settings.
 * bottomBarFlag is true while the document is reflowed (mode 2), where annotating is off;
 * bottomBarCount is the badge number of the reflow entry, shown when above 0.
 */
public class BottomBarVM {

    public final ObservableBoolean bottomBarFlag = new ObservableBoolean();
    public final ObservableInt bottomBarCount = new ObservableInt();

    /**
     * Weak, so the view model does not keep a finished reader activity in memory.
     */
    private final WeakReference<PDFReader> readerRef;

    public BottomBarVM(PDFReader reader) {
        readerRef = new WeakReference<PDFReader>(reader);
        // Starts from the current mode, so a bar made while the document is reflowed shows that at
        // once.
        bottomBarFlag.set(DeviceCapabilities.getInstance().isScrollMode());
    }

    /**
     * Reflow on and off.
     */
    public void firstAction() {
        DeviceCapabilities capabilities = DeviceCapabilities.getInstance();
        // Toggles between mode 1 and mode 2. The flag is then read back from DeviceCapabilities
        // rather than assumed.
        capabilities.setMode(capabilities.isScrollMode() ? 1 : 2);
        bottomBarFlag.set(capabilities.isScrollMode());
    }

    /**
     * The tool sheet: compress, PDF to images, Wi-Fi send.
     */
    public void secondAction() {
        PDFReader reader = readerRef.get();
        // Once the activity is gone, the tap does nothing.
        if (reader != null) {
            new PDFToolDialog(reader).show();
        }
    }

    /**
     * Annotate; not offered on reflowed text.
     */
    public void spaceAction() {
        if (bottomBarFlag.get()) {
            ToastUtil.showShort(readerRef.get(), R.string.pdf_annotation_reflow_disable_tip);
            return;
        }
        // The flag stays on after the panel was left with Back, so it is cleared first to be
        // heard again.
        ReaderState state = ReaderState.getInstance();
        if (state.isAnnotationOn()) {
            state.setAnnotationActive(false);
        }
        state.setAnnotationActive(true);
    }

    /**
     * Gesture reading on and off.
     */
    public void fifthAction() {
        // Flips the stored value on each tap.
        ReaderState.getInstance().setGestureSelected(!ReaderState.getInstance().isGestureSelected());
    }

    /**
     * The reading settings panel, in a bottom sheet.
     */
    public void settingsAction() {
        PDFReader reader = readerRef.get();
        if (reader == null) return;
        EventTracker.getInstance().onReadingPageClick(19);
        // Inflated without a parent because the dialog sets it as its content below. Each tap
        // builds a new panel and SettingVM, which read the stored settings afresh.
        SettingBinding panel = DataBindingUtil.inflate(reader.getLayoutInflater(), R.layout.pdf_reader_bottom_settings_layout, null, false);
        panel.setViewModel(new SettingVM(reader));
        BottomSheetDialog dialog = new BottomSheetDialog(reader, R.style.SettingDialogStyle);
        dialog.setContentView(panel.getRoot());
        dialog.show();
    }
}
