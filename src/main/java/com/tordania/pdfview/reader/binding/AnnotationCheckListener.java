package com.tordania.pdfview.reader.binding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Two-way binding listener that copies the first checkbox's state into the model's firstOption, the field it shows.
 */
class AnnotationCheckListener implements InverseBindingListener {
  final AnnotationListBindingImpl itemBinding;

  AnnotationCheckListener(AnnotationListBindingImpl viewBinding) {
    itemBinding = viewBinding;
  }

  @Override
  public void onChange() {
    // Writes the checkbox state back into the view model
    boolean checkBoxSelected = itemBinding.checkBox1.isChecked();
    AnnotationListVM annotationListVM = itemBinding.annotationListVM;
    // If either the model or its selected field is null, the checked state is dropped.
    if (annotationListVM != null) {
      ObservableBoolean modelDataSelected = annotationListVM.firstOption;
      if (modelDataSelected != null) {
        modelDataSelected.set(checkBoxSelected);
      }
    }
  }
}
