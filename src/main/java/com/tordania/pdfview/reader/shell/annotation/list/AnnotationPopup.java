package com.tordania.pdfview.reader.shell.annotation.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Small menu window of the annotation list (row actions, the type filter); a tap outside closes
 * it.
 */
public class AnnotationPopup extends PopupWindow {

    public AnnotationPopup(Context context, View content) {
        // Focusable, so the back key and taps go to the popup first.
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.setBackgroundColor(Color.WHITE);
        // Older Android versions close a popup on an outside touch only if it has a background
        // drawable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // 8 dp in pixels: a density of 2 gives 16 px.
        setElevation(8 * context.getResources().getDisplayMetrics().density);
    }
}
