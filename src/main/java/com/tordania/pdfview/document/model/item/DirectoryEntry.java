package com.tordania.pdfview.document.model.item;

public final class DirectoryEntry extends BaseItem {
    public final String title;
    public final String summary;
    /** The folder's path and display name, the same values as title and summary. */
    public final String path;
    public final String name;

    public DirectoryEntry(String title, String summary) {
        this.title = title;
        this.summary = summary;
        this.path = title;
        this.name = summary;
    }

    /**
     * With only a summary, the title becomes an empty string rather than null.
     */
    public DirectoryEntry(String summary) {
        this("", summary);
    }

    @Override
    public int type() {
        return 1;
    }

}
