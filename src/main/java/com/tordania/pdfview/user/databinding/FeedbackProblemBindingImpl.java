/*
 * Keeps the feedback screen's views in step with a FeedbackProblemVM in both directions.
 * setViewModel and changes to the model's problemText and textCount observables set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads only
 * the values whose bits are set, and writes problemText into problemEdit and textCount into
 * titleView. On a full invalidation it also attaches questionwatcher, which copies what the user
 * types back into problemText.
 */
package com.tordania.pdfview.user.databinding;

import android.view.View;

import com.tordania.pdfview.user.BR;
import com.tordania.pdfview.user.R;

public class FeedbackProblemBindingImpl extends FeedbackProblemBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 of the bindings array are filled by these ids; slots 0 to 3 come from tagged
     * views, which the constructor reads and then untags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ll_feedback_question, 5);
        sViewsWithIds.put(R.id.questionRecyclerView, 6);
        sViewsWithIds.put(R.id.feedback_send, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener questionwatcher = new QuestionTextListener(this);
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public FeedbackProblemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedbackProblemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves observable slot 0 for viewModel.problemText and slot 1
        // for viewModel.textCount, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[4]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.problemEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 problemText changed, 0x2 textCount changed, 0x4 model
                // replaced, 0x8 everything. Assigning rather than OR-ing is enough because 0x8
                // falls in every mask that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.user.feedbackproblem.FeedbackProblemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.user.feedbackproblem.FeedbackProblemVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new model refreshes both text views
            // but does not re-attach the text watcher.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a BR._all notification, which ObservableField.set sends, marks the slot's
                // bit and returns true; any other field id is ignored.
                return onQuestionTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSendTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onQuestionTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelProblemText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSendTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelTextCount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProblemTextGet = null;
        com.tordania.pdfview.user.feedbackproblem.FeedbackProblemVM viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelProblemText = null;
        java.lang.String viewModelTextCountGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTextCount = null;

        // 0xd is 0x1|0x4|0x8. For example, if only problemText fired, the flags are 0x1: 0x1 & 0xd
        // is nonzero, so problemEdit updates, while 0x1 & 0xe is zero, so titleView is left alone.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.problemText
                    viewModelProblemText = viewModel.problemText;
                }
                // Moves the slot 0 listener onto the current problemText and drops the one on any
                // earlier field. A null model or field empties the slot, and the view gets null
                // text.
                updateRegistration(0, viewModelProblemText);


                if (viewModelProblemText != null) {
                    // read viewModel.problemText.get()
                    viewModelProblemTextGet = viewModelProblemText.get();
                }
        }
        // 0xe is 0x2|0x4|0x8, the same rule applied to textCount in slot 1.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.textCount
                    viewModelTextCount = viewModel.textCount;
                }
                updateRegistration(1, viewModelTextCount);


                if (viewModelTextCount != null) {
                    // read viewModel.textCount.get()
                    viewModelTextCountGet = viewModelTextCount.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTextCountGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.problemEdit, viewModelProblemTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on full invalidation (0x8), so the watcher is installed by the
            // constructor's first pass and not again after model swaps or text changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.problemEdit, null, null, null, questionwatcher);
        }
    }
}
