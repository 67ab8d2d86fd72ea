/*
 * Main reader overlay: it makes the reader layout the activity's content through data binding,
 * keeps the bound views in the base fields, and turns the volume keys into page scrolls. A volume
 * key press is swallowed on key down and the scroll happens on key up, only while
 * canHandleVolumeKeys allows it. A forward scroll can also switch the reader to full screen,
 * depending on the device capability flags.
 */
package com.tordania.pdfview.reader.overlay;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.binding.ReaderContentBinding;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.reader.common.PDFFrameLayout;
import com.tordania.pdfview.reader.shell.outline.OutlineFragment;
import com.tordania.pdfview.reader.shell.search.SearchFragment;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;

public class MainOverlay extends BaseOverlay {

    public MainOverlay(PDFReader reader) {
        super(reader);
    }

    @Override
    public void onLayoutReady() {

    }

    @Override
    @SuppressLint("InflateParams")
    public void inflateLayout() {
        // Inflates only once; after dispose clears rootLayout, a later call sets the content view
        // again.
        if (rootLayout == null) {
            ReaderContentBinding contentBinding = DataBindingUtil.setContentView(getReader(), R.layout.pdf_reader_main_layout);
            rootLayout = (PDFFrameLayout) contentBinding.getRoot();
            renderView = contentBinding.renderView;
            annotationView = contentBinding.annotationView;
            bottomLayer = contentBinding.renderAttachedLayout;
            topLayer = contentBinding.shellContent;
            annotationLayer = annotationView;
        }

    }


    /**
     * Returning true for an allowed volume key keeps the system from changing the volume; a held
     * key repeats key down but yields one key up, so there is one scroll per release.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (canHandleVolumeKeys()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (canHandleVolumeKeys()) {
                    // Volume up scrolls back a page, volume down scrolls forward.
                    return handleVolumeScroll(keyCode == KeyEvent.KEYCODE_VOLUME_UP);
                }
                break;

        }
        return false;
    }

    /**
     * Returns whether the page moved, and false without a read manager. At the end of the
     * document, a forward attempt still reports onReachEnd before trying the scroll. Unless the
     * device is always full screen, only a successful forward scroll enters full screen, and on
     * restricted devices only in landscape; when always full screen, a successful scroll in either
     * direction enters it.
     */
    private boolean handleVolumeScroll(boolean isUp) {
        if (renderView.getReadMgr() == null) {
            return false;
        }

        if (!renderView.getReadMgr().canScroll(isUp)) {//无法继续滚动
            if (!isUp) {
                DeviceCapabilities.getInstance().onReachEnd();
            }
        }
        boolean scroll;
        scroll = renderView.getScrollMgr().scrollPage(isUp);

        if (!DeviceCapabilities.getInstance().isAlwaysFullScreen()) {
            if (!isUp && scroll && !ReaderState.getInstance().isFullScreen()) {
                if (DeviceCapabilities.getInstance().isRestricted()) {
                    if (DensityUtils.isLandscape(reader)) {
                        ReaderState.getInstance().setFullScreen(true);
                    }
                } else {
                    ReaderState.getInstance().setFullScreen(true);
                }
            }
        } else {
            if (scroll&&!ReaderState.getInstance().isFullScreen())
                ReaderState.getInstance().setFullScreen(true);
        }
        // Popups are dismissed whether or not the scroll moved.
        OverlayManager.getInstance().getOverlay().getRenderView().getUtil().dismissPopups();
        return scroll;
    }

    /**
     * All four checks must pass: the paging setting is on, the document is loaded, the device is
     * unrestricted, and neither the outline nor the search fragment is open.
     */
    private boolean canHandleVolumeKeys() {
        if (!SettingsDatabase.isVolumeKeyPagingEnabled(reader)) {
            return false;
        }
        if (!ReaderState.getInstance().isDocumentLoaded()) {
            return false;
        }
        if (DeviceCapabilities.getInstance().isRestricted()) {
            return false;
        }
        return reader.findFragment(OutlineFragment.class) == null && reader.findFragment(SearchFragment.class) == null;
    }

}
