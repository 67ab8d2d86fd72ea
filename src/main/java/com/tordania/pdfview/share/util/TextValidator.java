package com.tordania.pdfview.share.util;

import android.text.TextUtils;

/**
 * Checks text the user typed as a name.
 */
public final class TextValidator {

    private TextValidator() {
    }

    /** A name that is empty or only blanks is invalid. */
    public static boolean isInvalid(String text) {
        // e.g. "  " or "\t" count as empty.
        return text == null || TextUtils.isEmpty(text.trim());
    }
}
