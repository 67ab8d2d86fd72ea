/*
 * Abstract binding for the feedback screen that holds final references to the title, send,
 * question layout, edit field, question list and toolbar views, plus the bindable
 * FeedbackProblemVM. FeedbackProblemBindingImpl resolves the views, passes them to this
 * constructor and implements setViewModel so the model's observable text reaches the views.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.user.feedbackproblem.FeedbackProblemVM;

public abstract class FeedbackProblemBinding extends ViewDataBinding {

    @Bindable
    protected FeedbackProblemVM viewModel;
    public final TextView sendView;
    public final AppCompatEditText problemEdit;
    public final RecyclerView questionList;
    public final TextView titleView;
    public final LinearLayout questionLayout;
    public final KSToolbar toolbar;
    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass views by this signature, not by the field list.
     */
    protected FeedbackProblemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView sendView, LinearLayout questionLayout
        , AppCompatEditText problemEdit, RecyclerView questionList, KSToolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendView = sendView;
        this.problemEdit = problemEdit;
        this.questionList = questionList;
        this.titleView = titleView;
        this.questionLayout = questionLayout;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(FeedbackProblemVM viewModel);


}
