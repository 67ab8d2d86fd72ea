package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Inverse binding for checkBox2 that copies its checked state into viewModel.secondOption. If the
 * model or that observable is null, the change is dropped.
 */
class AnnotationFirstCheckListener implements InverseBindingListener{
    final AnnotationListBindingImpl owner;
    AnnotationFirstCheckListener(AnnotationListBindingImpl owner){
        this.owner = owner;
    }
    @Override
    public void onChange() {
        boolean firstOption = owner.checkBox2.isChecked();
        AnnotationListVM viewModel = owner.annotationListVM;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            ObservableBoolean firstOptions = viewModel.secondOption;
            boolean firstOptionsIsNotNull = firstOptions != null;
            if (firstOptionsIsNotNull) {

                firstOptions.set(firstOption);
            }
        }
    }
}
