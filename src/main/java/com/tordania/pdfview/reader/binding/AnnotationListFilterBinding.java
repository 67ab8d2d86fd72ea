/*
 * Leaves all binding logic to a subclass: the @Bindable annotation gives annotationListVM a
 * generated property id for change notifications, while the constructor only forwards the root
 * view and local field count to ViewDataBinding.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationListVM;

/**
 * Base binding for the annotation list's filter popup holding an AnnotationListVM.
 */
public abstract class AnnotationListFilterBinding extends ViewDataBinding {

  @Bindable
  protected AnnotationListVM annotationListVM;

  protected AnnotationListFilterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Implementations store the model used by AnnotationCheckListener.
   */
  public abstract void setAnnotationListVM(AnnotationListVM annotationListVM);
}
