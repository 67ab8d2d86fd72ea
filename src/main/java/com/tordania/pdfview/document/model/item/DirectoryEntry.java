package com.tordania.pdfview.document.model.item;

public final class DirectoryEntry extends BaseItem {
    public final String title;
    public final String summary;

    public DirectoryEntry(String title, String summary) {
        this.title = title;
        this.summary = summary;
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
