/*
 * A dialog click listener whose onClick does nothing with the dialog or the button index.
 */
package com.tordania.pdfview.share.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
