package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Inverse binding for checkBox5 that copies its checked state into viewModel.fifthOption. If the
 * model or that observable is null, the change is dropped.
 */
class AnnotationFourthCheckListener implements InverseBindingListener{
    final AnnotationListBindingImpl owner;
    AnnotationFourthCheckListener(AnnotationListBindingImpl owner){
        this.owner = owner;
    }
    @Override
    public void onChange() {
        boolean fourthOption = owner.checkBox5.isChecked();
        AnnotationListVM viewModel = owner.annotationListVM;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            ObservableBoolean fourthOptions = viewModel.fifthOption;
            boolean fourthOptionsIsNotNull = fourthOptions != null;
            if (fourthOptionsIsNotNull) {

                fourthOptions.set(fourthOption);
            }
        }
    }
}
