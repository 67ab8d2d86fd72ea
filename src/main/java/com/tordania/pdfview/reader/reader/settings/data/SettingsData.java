/*
 * Gson model of the saved reader settings, with short JSON keys taken from SerializedName. The
 * field initializers act as defaults. The class has a no-argument constructor, so Gson keeps them
 * for any key missing from the stored JSON. The same defaults fill a brand-new instance.
 */
package com.tordania.pdfview.reader.reader.settings.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.tordania.pdfview.reader.R;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public final class SettingsData {

    @Expose
    @SerializedName("sl")
    private boolean rotationLocked;

    /**
     * The initial mode 1 is what getThemeStyle and ReadingTheme.getBGFromMode receive until
     * another mode is set.
     */
    @Expose
    @SerializedName("rbgs")
    private int bgMode = 1;

    @Expose
    @SerializedName("o_b")
    private int openMode = 0;

    @Expose
    @SerializedName("so")
    private int scrollOrientation = -1;

    @Expose
    @SerializedName("prm")
    private int pageRotation = -1;

    @Expose
    @SerializedName("spm")
    private boolean singlePageMode;

    @Expose
    @SerializedName("rts")
    private float transitionSpeed = -1;

    @Expose
    @SerializedName("rlsm")
    private int rotationMode = -1;

    @Expose
    @SerializedName("sb")
    private int brightness = Integer.MIN_VALUE;

    public int getBgMode() {
        return bgMode;
    }

    public void setPageRotation(int mode) {
        pageRotation = mode;
    }

    public void setRotationMode(int mode) {
        rotationMode = mode;
    }

    public int getRotationMode() {
        return rotationMode;
    }

    public boolean isRotationLocked() {
        return rotationLocked;
    }

    /**
     * Maps the background mode to a style resource; any mode other than the four listed, including
     * unexpected stored values, gets the default light theme.
     */
    public int getThemeStyle() {
        switch (getBgMode()) {
            case ReadingTheme.BG_MODE_NIGHT:
                return R.style.ReaderNightTheme_Night;
            case ReadingTheme.BG_MODE_GREEN:
                return R.style.ReaderLightTheme_Green;
            case ReadingTheme.BG_MODE_YELLOW:
                return R.style.ReaderLightTheme_Yellow;
            case ReadingTheme.BG_MODE_GRAY:
                return R.style.ReaderLightTheme_Gray;
            default:
                return R.style.ReaderLightTheme_Default;
        }
    }

    public void setBgMode(int mode) {
        bgMode = mode;
    }

    public void setOpenMode(int mode) {
        openMode = mode;
    }

    public int getOpenMode() {
        return openMode;
    }

    public int getScrollOrientation() {
        return scrollOrientation;
    }

    public int getPageRotation() {
        return pageRotation;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setRotationLocked(boolean locked) {
        rotationLocked = locked;
    }

    public void setSinglePageMode(boolean singlePageMode) {
        this.singlePageMode = singlePageMode;
    }

    /**
     * Default 2 is the middle level on the scale described at ReaderSettings.getReflowSpace.
     */
    @Expose
    @SerializedName("rsl")
    private int reflowSpace = 2;

    public int getReflowSpace() {
        return reflowSpace;
    }

    public void setReflowSpace(int level) {
        reflowSpace = level;
    }

    /**
     * ReaderSettings.setRotationAndLock writes its orientation argument here.
     */
    public void setScrollOrientation(int scrollOrientation) {
        this.scrollOrientation = scrollOrientation;
    }
}
