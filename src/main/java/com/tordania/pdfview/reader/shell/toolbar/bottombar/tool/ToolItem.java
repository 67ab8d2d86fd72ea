/*
 * Data holder pairing a drawable resource id with a tool title.
 */
package com.tordania.pdfview.reader.shell.toolbar.bottombar.tool;

public class ToolItem{
    public int iconRes;
    public String title;

    public ToolItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
