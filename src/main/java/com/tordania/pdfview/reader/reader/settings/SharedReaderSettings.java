/*
 * Settings backed by one static SettingsData shared by every instance. It is loaded from a JSON
 * file in the cache directory on first construction, and trySave writes the whole object back.
 * Setters change only that in-memory object, so nothing reaches disk until
 * ReaderSettings.commit(true). The ad and banner flags come from ZoomScale rather than from stored
 * values.
 */
package com.tordania.pdfview.reader.reader.settings;

import com.google.gson.Gson;

import com.tordania.pdfview.reader.reader.settings.data.SettingsData;
import com.tordania.pdfview.reader.reader.zoom.ZoomScale;
import com.tordania.pdfview.share.config.CacheDirs;

import editors.ads.crypto.FileCopier;
import editors.ads.crypto.JsonStore;
import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

final class SharedReaderSettings extends ReaderSettings {
    /**
     * Static, so all instances see the same values; null means it has not been loaded yet or
     * clearCache dropped it.
     */
    private static SettingsData cachedSettings;
    private final String configPath = "/_setting_config";


    SharedReaderSettings() {
        if (cachedSettings == null) {
            synchronized (SharedReaderSettings.class) {
                // When loadJson returns null, a new SettingsData with its field defaults is used
                // instead.
                SettingsData lcache = JsonStore.loadJson(CacheDirs.peekInstance().getPaths().getOrCreateFile("/_setting_config"), SettingsData.class);
                if (lcache == null) {
                    lcache = new SettingsData();
                }
                // The second check keeps an object another thread stored while this one waited for
                // the lock, so only one cached instance is ever kept.
                if (cachedSettings == null) {
                    cachedSettings = lcache;
                }
            }
        }
    }

    @Override
    public void setRotationAndLock(int rotationMode, boolean rotationLocked) {
        // The first argument is stored as the scroll orientation, not as the rotation mode.
        cachedSettings.setScrollOrientation(rotationMode);
        cachedSettings.setRotationLocked(rotationLocked);
    }

    @Override
    public void setBrightness(int value) {
        cachedSettings.setBrightness(value);
    }

    @Override
    public int getBgMode() {
        return cachedSettings.getBgMode();
    }

    @Override
    public int getThemeStyle() {
        return cachedSettings.getThemeStyle();
    }

    @Override
    public int getRotationMode() {
        return cachedSettings.getRotationMode();
    }

    @Override
    public int getOpenMode() {
        return cachedSettings.getOpenMode();
    }

    @Override
    public int getPageRotation() {
        return cachedSettings.getPageRotation();
    }

    @Override
    public boolean isRotationLocked() {
        return cachedSettings.isRotationLocked();
    }

    @Override
    public boolean isAdHidden() {
        // Derived from the current zoom state, not from saved settings.
        return !ZoomScale.canZoomOut();
    }

    @Override
    public boolean isBannerHidden() {
        return !ZoomScale.canZoomIn();
    }

    @Override
    public int getScrollOrientation() {
        return cachedSettings.getScrollOrientation();
    }

    @Override
    protected boolean trySave() {
        // Serializes the whole cached object under its SerializedName keys; commit clears the
        // cache only when this write reports success.
        return FileCopier.writeText(CacheDirs.peekInstance().getPaths().getOrCreateFile(configPath), new Gson().toJson(cachedSettings));
    }

    @Override
    public void setSinglePageMode(boolean singlePageMode) {
        cachedSettings.setSinglePageMode(singlePageMode);
    }

    @Override
    public void setRotationMode(int mode) {
        cachedSettings.setRotationMode(mode);
    }

    @Override
    public void setOpenMode(int mode) {
        cachedSettings.setOpenMode(mode);
    }

    @Override
    public void setPageRotation(int pageRotation) {
        cachedSettings.setPageRotation(pageRotation);
    }

    @Override
    public void setBgMode(int mode) {
        cachedSettings.setBgMode(mode);
    }

    @Override
    public int getReflowSpace() {
        return cachedSettings.getReflowSpace();
    }

    @Override
    public void setReflowSpace(int level) {
        cachedSettings.setReflowSpace(level);
    }

    @Override
    public ReadingTheme getBackground() {
        // Maps the stored background mode code to a theme object through ReadingTheme.
        return ReadingTheme.getBGFromMode(getBgMode());
    }

    @Override
    protected void clearCache() {
        // Each instance reads the static cache, and the next constructor call reloads it from the
        // file.
        cachedSettings = null;
    }
}
