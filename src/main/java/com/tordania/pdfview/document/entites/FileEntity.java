package com.tordania.pdfview.document.entites;

/**
 * A folder the recent-folders screen offers: its display name and path.
 */
public class FileEntity {
    /**
     * Display name only; the scanner reads just path.
     */
    public final String name;
    public final String path;

    public FileEntity(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
