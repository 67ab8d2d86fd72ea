/*
 * Holds the single int identifier of a plural-string resource, which Android reads through
 * Resources.getQuantityString.
 */
package com.tordania.pdfview.tool;

public final class R$plurals {
    public static final int pdf_picture_all_picture_confirm_text = 2131558400;

    private R$plurals() {
    }
}
