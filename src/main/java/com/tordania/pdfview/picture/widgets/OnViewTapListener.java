/*
 * Callback that receives the tapped view and the tap's x and y coordinates.
 */
package com.tordania.pdfview.picture.widgets;

import android.view.View;

public interface OnViewTapListener {
    void onTap(View view, float x, float y);
}
