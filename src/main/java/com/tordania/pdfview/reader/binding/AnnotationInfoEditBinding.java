/*
 * Declares the view fields and the bindable view model of an annotation edit layout. A concrete
 * subclass supplies the view references through the constructor and implements setViewModel.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM;

abstract public class AnnotationInfoEditBinding extends ViewDataBinding {

    public final EditText contentEdit;
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView saveButton;
    public final TextView cancelButton;
    public final TextView titleText;

    /**
     * This field is protected, and AnnotationTextListener in this package reads it directly to
     * write edited text into the model's description.
     */
    @Bindable
    protected AnnotationInfoEditVM mViewModel;

    /**
     * The parameter order (title, edit field, icon, layout, save, cancel) differs from the field
     * order, so callers must follow this list.
     */
    protected AnnotationInfoEditBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , EditText contentEdit
        , ImageView iconImage
        , ConstraintLayout contentLayout
        , TextView saveButton
        , TextView cancelButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentEdit = contentEdit;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
    }
    public abstract void setViewModel(AnnotationInfoEditVM viewModel);

}
