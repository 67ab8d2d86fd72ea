package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Inverse binding for checkBox6 that writes its checked state into viewModel.sixthOption. A null
 * model or a null observable means the user's change is not stored.
 */
class AnnotationFifthCheckListener implements InverseBindingListener{
    final AnnotationListBindingImpl owner;
    AnnotationFifthCheckListener(AnnotationListBindingImpl owner){
        this.owner = owner;
    }
    @Override
    public void onChange() {
        boolean viewModelIsNotNull;
        boolean fifthOptionsIsNotNull;
        boolean fifthOption = owner.checkBox6.isChecked();
        AnnotationListVM viewModel = owner.annotationListVM;
        viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            ObservableBoolean fifthOptions = viewModel.sixthOption;
            fifthOptionsIsNotNull = fifthOptions != null;
            if (fifthOptionsIsNotNull) {

                fifthOptions.set(fifthOption);
            }
        }
    }
}
