/*
 * Stateless item reporting type code 6.
 */
package com.tordania.pdfview.document.model.item;

public final class SeparatorEntry extends BaseItem {
    public SeparatorEntry() {}

    @Override
    public int type() {
        return 6;
    }
}
