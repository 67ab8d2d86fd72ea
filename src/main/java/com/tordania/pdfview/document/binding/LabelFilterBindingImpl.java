/*
 * Drives the label filter panel from a LabelFilterVM: its ObservableInt offset moves the scroll
 * view and the frame vertically, and its ObservableFloat alpha sets the content layout's opacity.
 * Each change sets a dirty bit and requests a rebind: an offset notice sets 0x1, an alpha notice
 * 0x2, a new model 0x4 and invalidateAll 0x8. executeBindings takes and clears the mask under the
 * lock. It then tests two masks, so a change to one observable leaves the other's views untouched.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;

public class LabelFilterBindingImpl extends LabelFilterBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the arrow icon and the list need ids; slots 0 to 3 (root, content layout, frame and
     * scroll view) are found by their layout tags.
     */
    private static final SparseIntArray sparseIndices = new SparseIntArray();

    static {
        sparseIndices.put(R.id.arrow, 4);
        sparseIndices.put(R.id.list, 5);
    }

    // views
    private final RelativeLayout rootLayout;
    private final NestedScrollView scrollView;

    private long dirtyFlags = -1;
    public LabelFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the four tagged views and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sparseIndices));
    }
    private LabelFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched: offset under local id 0 and alpha under local id 1.
        super(bindingComponent, root, 2
                // bindings
                , (android.widget.ImageView) bindings[4] , (com.tordania.pdfview.document.label.labelFilter.LabelLayoutView) bindings[5] , (android.widget.FrameLayout) bindings[2] , (android.widget.LinearLayout) bindings[1] );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // scrollView is held only in this class; executeBindings moves it along with the frame.
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.scrollView.setTag(null);
        this.frameLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both the 0xd and the 0xe test, so the first pass reads and
                // writes both values.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the labelFilterVM id is accepted; any other id returns false.
        if (BindingVariables.labelFilterVM == variableId) {
            setViewModel((com.tordania.pdfview.document.label.labelFilter.LabelFilterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.document.label.labelFilter.LabelFilterVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.labelFilterVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the slots given to updateRegistration: 0 for offset and 1 for
        // alpha.
        switch (localFieldId) {
            case 0 :
                return onOffsetChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onAlphaChanged((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onOffsetChanged(android.databinding.ObservableInt ViewModelOffset, int fieldId) {
        // Only an _all notice sets the bit and returns true; any other field id leaves the mask as
        // it is.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(android.databinding.ObservableFloat ViewModelAlpha, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing together under the lock lets a change made during the view writes
            // set new bits for a later pass.
            this.dirtyFlags = 0;
        }
        com.tordania.pdfview.document.label.labelFilter.LabelFilterVM viewModel = this.viewModel;
        android.databinding.ObservableFloat viewModelAlpha = null;
        int viewModelOffsetInt0 = 0;
        android.databinding.ObservableInt viewModelOffset = null;
        float viewModelAlphaFloat0 = 0f;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0x1, 0x4 and 0x8, everything except alpha; an offset notice alone leaves
            // 0x1, which passes here (0x1 & 0xd = 1) but fails the alpha test (0x1 & 0xe = 0).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.offset
                        viewModelOffset = viewModel.offset;
                    }
                    // Re-registering on each pass follows the current model's offset object; with
                    // no model, null is registered and the offset stays 0.
                    updateRegistration(0, viewModelOffset);


                    if (viewModelOffset != null) {
                        // read viewModel.offset.get()
                        viewModelOffsetInt0 = viewModelOffset.get();
                    }
            }
            // 0xe is bits 0x2, 0x4 and 0x8, everything except offset.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.alpha;
                    }
                    // With no model or no alpha object, the value stays 0f, which renders the
                    // content layout fully transparent.
                    updateRegistration(1, viewModelAlpha);


                    if (viewModelAlpha != null) {
                        // read viewModel.alpha.get()
                        viewModelAlphaFloat0 = viewModelAlpha.get();
                    }
            }
        }
        // Same 0xd test as above, so the views move only when the offset was reread.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                // Both views shift by the same number of pixels; on builds below API level 11
                // neither one moves.
                this.scrollView.setTranslationY(viewModelOffsetInt0);
                this.frameLayout.setTranslationY(viewModelOffsetInt0);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {

                // On builds below API level 11 the alpha is read but never applied.
                this.contentLayout.setAlpha(viewModelAlphaFloat0);
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.offset
        flag 1 (0x2L): viewModel.alpha
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
