package com.tordania.pdfview.document.label.labelFilter;

import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;

/**
 * The filter sheet's position: offset moves the sheet down by that many pixels, alpha fades its
 * content. The sheet starts hidden below and slides up when shown.
 */
public class LabelFilterVM {
    public final ObservableInt offset = new ObservableInt();
    public final ObservableFloat alpha = new ObservableFloat(1f);

    /**
     * Puts the sheet fully in place and fully opaque.
     */
    public void show() {
        offset.set(0);
        alpha.set(1f);
    }
}
