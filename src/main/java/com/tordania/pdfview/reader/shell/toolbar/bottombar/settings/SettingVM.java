/*
 * Mirrors the saved reading settings into observable fields that the settings panel binds to, and
 * turns the panel's clicks and checks back into saved settings. Each handler writes through
 * settings(), commits, and then refreshes its observable state or pushes the change on: to the
 * render view, DeviceCapabilities, the PDFReader's orientation or the window brightness. The
 * constructor seeds the spacing and background state from the saved values. Handlers that receive
 * a view find the panel's binding from it to tell which control was hit.
 */
package com.tordania.pdfview.reader.shell.toolbar.bottombar.settings;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.binding.SettingBinding;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.settings.ReaderSettings;
import com.tordania.pdfview.reader.state.ReaderState;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

/**
 * View model of the reader's settings panel (pdf_reader_bottom_settings_layout), kept in
 * ReaderSettings: the two tints step the reflow line spacing, the three spacing icons pick it
 * (1 small, 2 middle, 3 big), the seek bar sets the window brightness (0..255), the five checked
 * options pick the background (white, gray, yellow, green, night), radioFirst/radioFourth choose
 * continuous or single-page reading, radioNinth/radioThird free or locked rotation, and textFourth
 * folds the panel's content.
 */
public class SettingVM {
    /**
     * Both start true, and nothing shown here changes them.
     */
    public final ObservableBoolean radioFirstEnabled = new ObservableBoolean(true);
    public final ObservableBoolean radioFourthEnabled = new ObservableBoolean(true);
    public final ObservableBoolean radioSecondChecked = new ObservableBoolean();
    public final ObservableBoolean radioFifthChecked = new ObservableBoolean();
    public final ObservableBoolean radioSixthChecked = new ObservableBoolean();
    public final ObservableBoolean radioSeventhChecked = new ObservableBoolean();
    public final ObservableBoolean radioEighthChecked = new ObservableBoolean();
    public final ObservableBoolean imageSixthSelected = new ObservableBoolean();
    public final ObservableBoolean imageSecondSelected = new ObservableBoolean();
    public final ObservableBoolean imageThirdSelected = new ObservableBoolean();
    public final ObservableBoolean firstTintEnabled = new ObservableBoolean();
    public final ObservableBoolean secondTintEnabled = new ObservableBoolean();
    public final ObservableBoolean contentShown = new ObservableBoolean(true);
    /**
     * Last seek position the user dragged to; it starts at 0 and is saved only when the drag ends,
     * in onStopTrackingTouch.
     */
    public final ObservableInt brightness = new ObservableInt();
    private final Activity activity;

    public SettingVM(Activity activity) {
        this.activity = activity;
        // Only spacing and background are restored here; the seek position is not loaded from the
        // saved brightness.
        showSpace(settings().getReflowSpace());
        showBgMode(settings().getBgMode());
    }

    /** Read anew each time: a commit drops the settings' shared cache, which a kept instance reads. */
    private static ReaderSettings settings() {
        return ReaderState.getInstance().getReaderState();
    }

    /**
     * Exactly one icon is selected for a level of 1 to 3, and the tints gate the range: at level 1
     * the first tint is off, so onFirstTintClick cannot go to 0, and at 3 the second is off; at
     * level 2 both tints are on.
     */
    private void showSpace(int level) {
        imageSixthSelected.set(level == 1);
        imageSecondSelected.set(level == 2);
        imageThirdSelected.set(level == 3);
        firstTintEnabled.set(level > 1);
        secondTintEnabled.set(level < 3);
    }

    /**
     * The new level is saved and committed before the icons are redrawn, so the panel always shows
     * what was stored.
     */
    private void setSpace(int level) {
        settings().setReflowSpace(level);
        settings().commit(true);
        showSpace(level);
    }

    private void showBgMode(int mode) {
        radioSixthChecked.set(mode == ReadingTheme.BG_MODE_WHITE);
        radioFifthChecked.set(mode == ReadingTheme.BG_MODE_GRAY);
        radioEighthChecked.set(mode == ReadingTheme.BG_MODE_YELLOW);
        radioSecondChecked.set(mode == ReadingTheme.BG_MODE_GREEN);
        radioSeventhChecked.set(mode == ReadingTheme.BG_MODE_NIGHT);
    }

    /**
     * Steps down by one only while the tint is enabled; for example, level 2 becomes 1, which then
     * disables this tint.
     */
    public void onFirstTintClick() {
        if (firstTintEnabled.get()) setSpace(settings().getReflowSpace() - 1);
    }

    public void onSecondTintClick() {
        if (secondTintEnabled.get()) setSpace(settings().getReflowSpace() + 1);
    }

    /**
     * Any view that is neither imageSixth nor imageSecond is taken as level 3.
     */
    public void onLineSpacingClick(View view) {
        SettingBinding binding = findBinding(view);
        setSpace(view == binding.imageSixth ? 1 : view == binding.imageSecond ? 2 : 3);
    }

    public void onTextFourthClick(View view) {
        contentShown.set(!contentShown.get());
    }

    /**
     * Checking one option in a radio group unchecks the previous one, so this runs twice per
     * change; only the newly checked call acts.
     */
    public void onOptionCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) return;
        SettingBinding b = findBinding(button);
        // Any button other than the first four maps to night mode.
        int mode = button == b.radioSixth ? ReadingTheme.BG_MODE_WHITE : button == b.radioFifth ? ReadingTheme.BG_MODE_GRAY
                : button == b.radioEighth ? ReadingTheme.BG_MODE_YELLOW : button == b.radioSecond ? ReadingTheme.BG_MODE_GREEN
                : ReadingTheme.BG_MODE_NIGHT;
        // The new mode is saved first and then applied to the overlay's render view, so the page
        // is redrawn with the stored background.
        settings().setBgMode(mode);
        settings().commit(true);
        showBgMode(mode);
        OverlayManager.getInstance().getOverlay().getRenderView().setReadBGMode(mode);
    }

    public void onRadioFirstCheckedChanged(boolean checked) {
        if (checked) setSinglePage(false);
    }

    public void onRadioFourthCheckedChanged(boolean checked) {
        if (checked) setSinglePage(true);
    }

    /**
     * Continuous reading switches DeviceCapabilities to mode 1 and single-page reading to mode 4,
     * after the choice is committed.
     */
    private void setSinglePage(boolean singlePage) {
        settings().setSinglePageMode(singlePage);
        settings().commit(true);
        DeviceCapabilities.getInstance().setMode(singlePage ? 4 : 1);
    }

    public void onRadioNinthCheckedChanged(boolean checked) {
        if (checked) setRotationLocked(false);
    }

    public void onRadioThirdCheckedChanged(boolean checked) {
        if (checked) setRotationLocked(true);
    }

    private void setRotationLocked(boolean locked) {
        // Locking keeps whichever orientation the screen has right now; unlocking passes -1 and
        // clears the lock.
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // For example, locking while the device is held sideways stores
        // SCREEN_ORIENTATION_LANDSCAPE with locked true. The PDFReader cast below needs the
        // activity to be a PDFReader.
        settings().setRotationAndLock(!locked ? -1 : landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, locked);
        settings().commit(true);
        ((PDFReader) activity).applyOrientationSettings();
    }

    /**
     * Ignores changes made by code, so setting the bar's position never alters the window or the
     * stored value.
     */
    public void onProgressChanged(int progress, boolean fromUser) {
        if (!fromUser) return;
        brightness.set(progress);
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Maps the 0..255 range to the window's 0..1 brightness; for example, 128 gives about
        // 0.502.
        attrs.screenBrightness = progress / 255f;
        activity.getWindow().setAttributes(attrs);
    }

    /**
     * Saves once, when the finger is lifted, instead of on every move of the drag.
     */
    public void onStopTrackingTouch() {
        settings().setBrightness(brightness.get());
        settings().commit(true);
    }

    /** The panel's binding, found from one of its views up to the root it is set on. */
    private static SettingBinding findBinding(View view) {
        // The view itself is checked first, then each parent in turn. The result is null once a
        // parent is not a View, such as the view root.
        for (ViewParent p = view.getParent(); ; p = p.getParent()) {
            SettingBinding binding = DataBindingUtil.getBinding(view);
            if (binding != null || !(p instanceof View)) return binding;
            view = (View) p;
        }
    }
}
