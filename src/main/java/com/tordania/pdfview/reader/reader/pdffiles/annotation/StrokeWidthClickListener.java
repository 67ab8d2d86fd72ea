/*
 * Click handler shared by the four ink stroke views of AnnotationMenu: it maps the tapped view to
 * a width and applies it through the menu.
 */
package com.tordania.pdfview.reader.reader.pdffiles.annotation;

import android.view.View;

import com.tordania.pdfview.reader.binding.CheckLineBinding;
import com.tordania.pdfview.reader.shell.annotation.AnnotationDimens;

class StrokeWidthClickListener implements View.OnClickListener {
    final AnnotationMenu menu;
    final CheckLineBinding binding;

    StrokeWidthClickListener(AnnotationMenu menu, CheckLineBinding checkLine) {
        this.menu = menu;
        this.binding = checkLine;
    }

    public void onClick(View view) {
        // Views without a tag are ignored.
        if (view.getTag() != null) {
            // The tag is a string index into dashPattern, so tag "2" gives dashPattern[2]; a
            // non-numeric tag throws NumberFormatException.
            float strokeWidth = AnnotationDimens.dashPattern[Integer.valueOf((String) view.getTag()).intValue()];
            // Tapping the current width again does nothing; otherwise the checks move, then the
            // ink width is saved and logged.
            if (this.menu.annotation.strokeWidth != strokeWidth) {
                this.menu.updateStrokeViews(this.binding, strokeWidth);
                this.menu.setInkStroke(strokeWidth);
                this.menu.reportInkThickness(strokeWidth);
            }
        }
    }
}
