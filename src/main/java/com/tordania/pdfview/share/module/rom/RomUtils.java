package com.tordania.pdfview.share.module.rom;

import android.os.Build;
import android.text.TextUtils;

import com.tordania.pdfview.share.util.SystemPropertyReader;

/**
 * Which vendor ROM the device runs, found from the ROM's own system property.
 */
public final class RomUtils {

    public enum Rom {
        MIUI("ro.miui.ui.version.name"),
        EMUI("ro.build.version.emui"),
        ColorOS("ro.build.version.opporom"),
        FuntouchOS("ro.vivo.os.version"),
        Flyme("ro.flyme.published"),
        Unknow(null);

        private final String versionProperty;
        private String version;

        Rom(String versionProperty) {
            this.versionProperty = versionProperty;
        }

        /** The ROM's own version, e.g. "V10" for MIUI. */
        public String getVersion() {
            return version;
        }

        /** The Android version the ROM is built on. */
        public String getBaseVersion() {
            return Build.VERSION.RELEASE;
        }
    }

    private static Rom rom;

    private RomUtils() {
    }

    /**
     * The ROM is looked up once and cached. The method is synchronized so two first calls cannot
     * both run the scan.
     */
    public static synchronized Rom getRom() {
        if (rom == null) {
            // This is set before the scan, so a device that matches no property stays Unknow and
            // is not scanned again.
            rom = Rom.Unknow;
            // Candidates are tried in declaration order and the first non-empty property wins, so
            // the order decides if a device sets more than one.
            for (Rom candidate : Rom.values()) {
                if (candidate.versionProperty == null) {
                    continue;
                }
                String version = SystemPropertyReader.getInstance().getProperty(candidate.versionProperty, null);
                if (!TextUtils.isEmpty(version)) {
                    // The version is stored on the shared enum constant itself.
                    candidate.version = version;
                    rom = candidate;
                    break;
                }
            }
        }
        return rom;
    }
}
