/*
 * Inverse-binding listener that writes the second radio button's checked state back to the save-as
 * view model as its negation, so checking that button sets isLocalSave to false.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.save.SaveAsViewModel;

class RadioCheckedListener implements InverseBindingListener {
    final SaveAsBindingImpl binding;

    RadioCheckedListener(SaveAsBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        boolean firstRadioCheck = binding.mboundView4.isChecked();
        SaveAsViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ObservableBoolean viewModelIsLocalSave = viewModel.isLocalSave;
            boolean viewModelIsLocalSaveJavaLangObjectNull = false;
            viewModelIsLocalSaveJavaLangObjectNull = (viewModelIsLocalSave) != (null);
            if (viewModelIsLocalSaveJavaLangObjectNull) {

                // The negation mirrors executeBindings, which checks this button when isLocalSave
                // is false. If the view model or its field is null, the change is ignored.
                viewModel.isLocalSave.set(!firstRadioCheck);
            }
        }
    }
}
