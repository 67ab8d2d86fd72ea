/*
 * Binds a two-view item layout made of the root RelativeLayout and the selectedQuestionType
 * TextView held by SingleSelectionViewHolder. It tracks no observable fields, so dirtyFlags only
 * moves from the initial -1 to the 0x2 set by invalidateAll, and to 0 after each executeBindings.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.user.BR;
import com.tordania.pdfview.user.R;

public class SingleSelectionItemBinding extends SingleSelectionViewHolder  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Stores the value in the inherited field only; it sets no dirty bit and requests no rebind.
     */
    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // selected_question_type is located by id into slot 1 of a 2-slot array, with slot 0
        // holding the root layout.
        sViewsWithIds.put(R.id.selected_question_type, 1);
    }

    private long dirtyFlags = -1;
    private final android.widget.RelativeLayout rootLayout;

    public SingleSelectionItemBinding(android.databinding.DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SingleSelectionItemBinding(android.databinding.DataBindingComponent dataBindingComponent, View root, Object[] binders) {
        // A local field count of 0 means nothing is ever registered, so onFieldChange always
        // returns false.
        super(dataBindingComponent, root, 0
        , (android.widget.TextView) binders[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) binders[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the question-type id is accepted, and the value is cast to String; other ids return
        // false.
        if (BR.QUESTION_TYPE == variableId) {
            setQuestionType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits is the whole pass, so hasPendingBindings reports false
            // afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
