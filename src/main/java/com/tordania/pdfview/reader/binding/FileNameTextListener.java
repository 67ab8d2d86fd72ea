/*
 * Inverse-binding listener that copies the text of a save-as binding's name input back into its
 * view model's file name field, so that text typed by the user reaches the model.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;

import com.tordania.pdfview.reader.shell.save.SaveAsViewModel;

class FileNameTextListener implements InverseBindingListener {
    final SaveAsBindingImpl binding;

    FileNameTextListener(SaveAsBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // The text is read first. If either the view model or its fileNameField is null, the typed
        // value is dropped and nothing is written.
        String nameInputTextString = TextViewBindingAdapter.getTextString(binding.nameInput);
        SaveAsViewModel viewModel = binding.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ObservableField<String> viewModelFileNameField = viewModel.fileNameField;
            boolean viewModelFileNameFieldJavaLangObjectNull = false;
            viewModelFileNameFieldJavaLangObjectNull = (viewModelFileNameField) != (null);
            if (viewModelFileNameFieldJavaLangObjectNull) {


                viewModel.fileNameField.set(nameInputTextString);
            }
        }
    }
}
