/*
 * Writes a radio button's checked state back into the save-as view model when data binding reports
 * a change on that view. The listener reads the view and the model from its owning
 * SaveAsBindingImpl at call time, so a model swapped in later is used without rebuilding the
 * listener.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.save.SaveAsViewModel;

class SaveAsCheckedListener implements InverseBindingListener {
    @Override
    public void onChange() {
        // Writes the checked state of firstRadio back to viewModel.isLocalSave
        boolean isCheckedFirstRadio = owner.mboundView3.isChecked();
        boolean viewModelJavaLangObjectNull = false;
        SaveAsViewModel viewModel = owner.viewModel;
        ObservableBoolean viewModelIsLocalSave = null;
        boolean viewModelIsLocalSaveJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // If the model or its isLocalSave flag is null, the new checked state is dropped without
        // error.
        if (viewModelJavaLangObjectNull) {


            viewModelIsLocalSave = viewModel.isLocalSave;

            viewModelIsLocalSaveJavaLangObjectNull = (viewModelIsLocalSave) != (null);
            if (viewModelIsLocalSaveJavaLangObjectNull) {




                viewModelIsLocalSave.set(isCheckedFirstRadio);
            }
        }
    }

    /**
     * Set once in the constructor; the listener takes all its state from this owner.
     */
    final SaveAsBindingImpl owner;

    SaveAsCheckedListener(SaveAsBindingImpl owner) {
        this.owner = owner;
    }
}
