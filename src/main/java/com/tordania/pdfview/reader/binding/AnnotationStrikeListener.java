/*
 * Inverse-binding callback: a toggle of the eighth check box is written into the view model's
 * eighthOption, whose change then reaches the binding so the next pass re-applies it to checkBox8.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Writes the checked state of the eighth check box back to the view model.
 */
class AnnotationStrikeListener implements InverseBindingListener {
    final AnnotationListBindingImpl binding;

    AnnotationStrikeListener(AnnotationListBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.binding.checkBox8.isChecked();
        AnnotationListVM annotationListVM = this.binding.annotationListVM;
        // Without a view model or eighthOption the new state is dropped and the box is not reset.
        if (annotationListVM != null) {
            ObservableBoolean eighthOption = annotationListVM.eighthOption;
            if (eighthOption != null) {
                eighthOption.set(isChecked);
            }
        }
    }
}
