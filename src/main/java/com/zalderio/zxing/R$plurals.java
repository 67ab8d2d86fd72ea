/*
 * Holds one compile-time int identifier for a plurals resource, in a class that cannot be
 * instantiated.
 */
package com.zalderio.zxing;

public final class R$plurals {
    public static final int pdf_picture_all_picture_confirm_text = 2131558400;

    private R$plurals() {
    }
}
