/*
 * Maps the guide layout's views into a seven-slot array and passes six of them to the base class,
 * keeping the root RelativeLayout from slot 0 privately. With no variables, setVariable returns
 * true but stores nothing, and executeBindings only clears the dirty flags, so binding changes no
 * view. The constructor still calls invalidateAll, so hasPendingBindings reports true until the
 * first bind runs.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class GuideLayoutBindingImpl extends GuideLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot that the constructor reads back: 1 as the ViewPager, 2 and 4
        // as TextViews, 3 as the RelativeLayout, 5 as goIntoHome and 6 as the dot layout. A number
        // changed here must be matched there.
        sViewsWithIds.put(R.id.guide_ViewPager, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.relative_layout, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.go_into_home, 5);
        sViewsWithIds.put(R.id.dot_Layout, 6);
    }
    // views
    private final RelativeLayout rootLayout;

    public GuideLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GuideLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so slot 6
        // comes first as dotLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and marks that a bind is due.
                mDirtyFlags = 0x1L;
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
        // This returns true whatever the id or value, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock makes hasPendingBindings report false after a bind; no view
            // is updated here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
