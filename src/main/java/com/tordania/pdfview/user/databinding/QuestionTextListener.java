/*
 * Inverse half of the feedback screen's two-way text binding: when problemEdit's text changes,
 * onChange reads the current text and stores it in the bound FeedbackProblemVM's problemText.
 * FeedbackProblemBindingImpl creates one instance bound to itself and attaches it to problemEdit
 * as its text watcher.
 */
package com.tordania.pdfview.user.databinding;

class QuestionTextListener implements android.databinding.InverseBindingListener {
    final FeedbackProblemBindingImpl binding;
    QuestionTextListener(FeedbackProblemBindingImpl binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        java.lang.String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.problemEdit);
        // viewModel.problemText
        android.databinding.ObservableField<java.lang.String> viewModelProblemText = null;
        // viewModel
        com.tordania.pdfview.user.feedbackproblem.FeedbackProblemVM viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.problemText != null
        boolean viewModelProblemTextJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model, or a model whose problemText is null, the typed text is dropped and not
        // stored anywhere.
        if (viewModelJavaLangObjectNull) {


            viewModelProblemText = viewModel.problemText;

            viewModelProblemTextJavaLangObjectNull = (viewModelProblemText) != (null);
            if (viewModelProblemTextJavaLangObjectNull) {




                viewModelProblemText.set(textString);
            }
        }
    }
}
