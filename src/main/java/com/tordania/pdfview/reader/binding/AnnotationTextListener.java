/*
 * Copies the text of the edit binding's contentEdit into its view model's description whenever the
 * inverse binding reports a change, giving two-way binding for that one field.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM;

class AnnotationTextListener implements InverseBindingListener {
    final AnnotationInfoEditBindingImpl binding;

    AnnotationTextListener(AnnotationInfoEditBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of vmDescription
        String callbackArg_0 = TextViewBindingAdapter.getTextString(binding.contentEdit);
        ObservableField<String> vmDescription = null;
        boolean vmDescriptionJavaLangObjectNull = false;
        AnnotationInfoEditVM vmViewModel = binding.mViewModel;
        boolean vmViewModelJavaLangObjectNull = false;

        // If the view model or its description field is null, the typed text is dropped without
        // error and nothing else is updated.
        vmViewModelJavaLangObjectNull = (vmViewModel) != (null);
        if (vmViewModelJavaLangObjectNull) {

            vmDescription = vmViewModel.description;

            vmDescriptionJavaLangObjectNull = (vmDescription) != (null);
            if (vmDescriptionJavaLangObjectNull) {
                vmDescription.set(callbackArg_0);
            }
        }
    }
}
