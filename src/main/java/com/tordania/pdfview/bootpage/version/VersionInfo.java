package com.tordania.pdfview.bootpage.version;

/**
 * What the version-update dialog shows: its title, the text under it and the new version's name.
 */
public class VersionInfo {
    private final String title;
    private final String subtitle;
    private final String versionName;

    /**
     * Immutable: to change the text, make a new VersionInfo and a new dialog.
     */
    public VersionInfo(String title, String subtitle, String versionName) {
        this.title = title;
        this.subtitle = subtitle;
        this.versionName = versionName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVersionName() {
        return versionName;
    }
}
