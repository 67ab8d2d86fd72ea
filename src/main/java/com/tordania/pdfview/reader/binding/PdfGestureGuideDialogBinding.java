/*
 * Binds the gesture guide dialog layout to a GuideDialog model. The private constructor takes the
 * root, the guide image and the pager from the array that mapBindings fills, passes the pager to
 * PagerBinding and marks the binding fully dirty. setPagerViewModel, reached directly or through
 * setVariable, stores the model and asks for a rebind. executeBindings attaches the click listener
 * to the image after a full invalidate, and a tap on the image closes the current model if there
 * is one.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.gesture.GuideDialog;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class PdfGestureGuideDialogBinding extends PagerBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts =null;
    /**
     * Maps view ids to slots in the bindings array. vp_guide goes to slot 2, which the private
     * constructor casts to ViewPager, while slots 0 and 1 hold the root layout and the guide
     * image.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_guide, 2);
    }
    /**
     * Bit 1 marks a new model and bit 2 a full invalidate. The starting value of -1 sets every
     * bit, but the constructor's invalidateAll replaces it with 2 before any binding pass.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout guideRoot;
    private final ImageView guideImage;
    private final View.OnClickListener imageClickListener;

    public PdfGestureGuideDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    @Override
    public void setPagerViewModel(GuideDialog viewModel) {
        this.pagerViewModel = viewModel;
        synchronized (this) {
            // Only bit 1 is set here, and executeBindings tests bit 2 alone, so changing the model
            // never reattaches the listener. Clicks read pagerViewModel at the moment they happen.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.pagerViewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass leaves its bit for the next pass instead of having it erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GuideDialog viewModel = pagerViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setOnClick(guideImage, imageClickListener);
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.pagerViewModel == variableId) {
            setPagerViewModel((GuideDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PdfGestureGuideDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[2]);
        this.guideRoot = (LinearLayout) bindings[0];
        this.guideRoot.setTag(null);
        this.guideImage = (ImageView) bindings[1];
        this.guideImage.setTag(null);
        setRootTag(root);
        imageClickListener = new ClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        GuideDialog viewModel = pagerViewModel;
        boolean viewModelIsNotNull = viewModel != null;
        if (viewModelIsNotNull) {
            viewModel.close();
        }
    }
}
