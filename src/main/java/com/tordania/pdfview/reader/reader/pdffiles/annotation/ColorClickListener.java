/*
 * Click handler shared by the colour swatches of AnnotationMenu: it reads the tapped swatch's
 * colour and applies it through the menu.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.view.View;

import com.tordania.pdfview.reader.binding.AnnotationColorPickerBinding;
import com.tordania.pdfview.share.ui.widgets.view.CircleColorView;

class ColorClickListener implements View.OnClickListener {
    final AnnotationMenu menu;
    final AnnotationColorPickerBinding binding;

    ColorClickListener(AnnotationMenu menu, AnnotationColorPickerBinding colorPicker) {
        this.menu = menu;
        this.binding = colorPicker;
    }

    public void onClick(View v) {
        int newColor = ((CircleColorView) v).getColor();
        // A tap on the current colour does nothing; otherwise the swatch marks are updated, then
        // the colour is saved, then the change is logged.
        if (this.menu.annotation.color != newColor) {
            this.menu.updateColorSelection(this.binding, newColor);
            this.menu.updateAnnotationColor(newColor);
            this.menu.reportColorChange(newColor);
        }
    }
}
