/*
 * Row model for the save-path lists. type selects the row layout and what a click does, and
 * iconRes and titleRes are resource ids shown in content rows. The type-only constructor suits
 * header rows, which carry no icon or title.
 */
package com.tordania.pdfview.document.save.adapter;

public class SavePathItem {
    public int iconRes;
    public int titleRes;
    public String title;
    public int type;

    public SavePathItem(int type) {
        this.type = type;
    }

    public SavePathItem(int iconRes, int titleRes, int type) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.type = type;
    }

    public SavePathItem(int iconRes, int titleRes, String title, int type) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.title = title;
        this.type = type;
    }
}
