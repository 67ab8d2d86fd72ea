package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Inverse binding for checkBox3 that writes its checked state into viewModel.thirdOption. A null
 * model or a null observable means the user's change is not stored.
 */
class AnnotationSecondCheckListener implements InverseBindingListener{
    final AnnotationListBindingImpl owner;
    AnnotationSecondCheckListener(AnnotationListBindingImpl owner){
        this.owner = owner;
    }
    @Override
    public void onChange() {
        boolean viewModelIsNotNull;
        boolean secondOptionsIsNotNull;
        boolean secondOption = owner.checkBox3.isChecked();
        AnnotationListVM viewModel = owner.annotationListVM;
        viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            ObservableBoolean secondOptions = viewModel.thirdOption;
            secondOptionsIsNotNull = secondOptions != null;
            if (secondOptionsIsNotNull) {
                secondOptions.set(secondOption);
            }
        }
    }
}
