/*
 * Base type for the single-selection item binding, holding the bindable questionType string and
 * the selectedQuestionType TextView; the subclass supplies the view from its binders array, and
 * the view is fixed after construction.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.view.View;

public  abstract class SingleSelectionViewHolder extends android.databinding.ViewDataBinding {
    @Bindable
    protected String questionType;
    public final android.widget.TextView selectedQuestionType;

    protected SingleSelectionViewHolder(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView selectedQuestionType
        ) {
        super(bindingComponent, root, localFieldCount);
        this.selectedQuestionType = selectedQuestionType;
    }
}
