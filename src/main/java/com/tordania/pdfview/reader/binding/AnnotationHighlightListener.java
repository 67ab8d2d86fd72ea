/*
 * Inverse-binding callback for AnnotationListBindingImpl: when the seventh check box is toggled,
 * it reads the box state and stores it in the view model's seventhOption.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Writes the checked state of the seventh check box back to the view model.
 */
class AnnotationHighlightListener implements InverseBindingListener {
    final AnnotationListBindingImpl binding;

    AnnotationHighlightListener(AnnotationListBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.binding.checkBox7.isChecked();
        AnnotationListVM annotationListVM = this.binding.annotationListVM;
        // A null view model or seventhOption drops the change; the box keeps its new state and is
        // not reverted.
        if (annotationListVM != null) {
            ObservableBoolean seventhOption = annotationListVM.seventhOption;
            if (seventhOption != null) {
                seventhOption.set(isChecked);
            }
        }
    }
}
