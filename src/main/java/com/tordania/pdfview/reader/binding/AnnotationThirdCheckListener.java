package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Inverse binding for checkBox4 that writes its checked state into viewModel.fourthOption. A null
 * model or a null observable means the user's change is not stored.
 */
class AnnotationThirdCheckListener implements InverseBindingListener{
    final AnnotationListBindingImpl owner;
    AnnotationThirdCheckListener(AnnotationListBindingImpl owner){
        this.owner = owner;
    }
    @Override
    public void onChange() {
        boolean viewModelIsNotNull;
        boolean thirdOptionsIsNotNull;
        boolean thirdOption = owner.checkBox4.isChecked();
        AnnotationListVM viewModel = owner.annotationListVM;
        viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            ObservableBoolean thirdOptions = viewModel.fourthOption;
            thirdOptionsIsNotNull = thirdOptions != null;
            if (thirdOptionsIsNotNull) {
                thirdOptions.set(thirdOption);
            }
        }
    }
}
