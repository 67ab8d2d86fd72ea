/*
 * Abstract store for reader display, rotation, brightness and reflow options. Its commit step
 * persists values through two subclass hooks. create() returns the implementation backed by a
 * shared in-memory cache.
 */
package com.tordania.pdfview.reader.reader.settings;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

public abstract class ReaderSettings {

    /**
     * Each call makes a new object, but every such object reads and writes the same static cache.
     */
    public static ReaderSettings create() {
        return new SharedReaderSettings();
    }

    public abstract void setRotationAndLock(int orientation, boolean locked);

    public abstract void setBrightness(int brightness);

    public abstract int getBgMode();

    public abstract int getThemeStyle();

    public abstract void setRotationMode(int mode);

    public abstract void setOpenMode(int mode);

    public abstract void setPageRotation(int rotation);

    public abstract void setBgMode(int mode);

    public abstract void setSinglePageMode(boolean singlePageMode);

    public abstract int getRotationMode();

    public abstract int getOpenMode();

    public abstract int getScrollOrientation();

    public abstract boolean isAdHidden();

    public abstract boolean isBannerHidden();

    public abstract boolean isRotationLocked();

    public abstract int getPageRotation();

    public abstract ReadingTheme getBackground();

    /** Line spacing of reflowed text: 1 small, 2 middle, 3 big. */
    public abstract int getReflowSpace();

    public abstract void setReflowSpace(int level);

    protected abstract void clearCache();

    protected abstract boolean trySave();

    /**
     * Nothing happens unless reset is true. Then the settings are saved, and only a successful
     * save drops the cache, so the next created instance reloads from disk. commit(false) leaves
     * changes in memory only.
     */
    public void commit(boolean reset) {
        if (reset && trySave()) {
            clearCache();
        }
    }
}
