/*
 * Item of type code 2 with a fixed position, a selected flag and an empty default label.
 */
package com.tordania.pdfview.document.model.item;

public final class RadarEntry extends BaseItem {
    public final int position;
    public boolean selected = false;
    public String label = "";

    public RadarEntry(int position) {
        this.position = position;

    }

    @Override
    public int type() {
        return 2;
    }
}
