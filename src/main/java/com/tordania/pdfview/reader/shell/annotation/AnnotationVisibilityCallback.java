/*
 * Swaps two fragment views on every observed property change: while the eraser is selected the
 * color list is hidden but keeps its space and the toolbar layout shows, otherwise the reverse.
 */
package com.tordania.pdfview.reader.shell.annotation;

import android.databinding.Observable;
import android.view.View;


class AnnotationVisibilityCallback extends Observable.OnPropertyChangedCallback {
    final AnnotationFragment fragment;

    AnnotationVisibilityCallback(AnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        // Reads the eraser flag whatever property changed.
        if (fragment.annotationVM.eraserSelected.get()) {
            fragment.binding.colorList.setVisibility(View.INVISIBLE);
            fragment.binding.toolbarLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.colorList.setVisibility(View.VISIBLE);
            fragment.binding.toolbarLayout.setVisibility(View.INVISIBLE);
        }
    }
}
