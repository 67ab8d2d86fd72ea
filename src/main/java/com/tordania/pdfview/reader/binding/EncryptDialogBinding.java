/*
 * Binds the encrypt dialog layout to an EncryptViewModel. The constructor pulls 17 view slots from
 * the inflated layout, passes most of them to BaseEncryptFormBinding, and creates two
 * ClickListener instances with ids 1 and 2. executeBindings attaches those listeners to the icon
 * and the error text, and onItemClick sends each id to closeReader or submitEncryption on
 * whichever view model is current at tap time. The dirty flags are read and cleared under the
 * object lock, so a bit set by setViewModel or invalidateAll is either seen by the running
 * executeBindings or kept for the next one.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.encryptfile.EncryptViewModel;
import com.tordania.pdfview.share.binding.BindingAdapters;

/**
 * Binding for the encrypt dialog. Two click listeners forward taps to the view model through
 * onItemClick, keyed by id 1 (cancel) and id 2 (submit).
 */
public class EncryptDialogBinding extends BaseEncryptFormBinding implements ClickListener.ClickHandler {

    /**
     * Null because this dialog passes no included binding layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps the view ids of id-only views to slots 4 through 16 of the bindings array. Slots 0 to 3
     * are absent here because mapBindings fills them from the layout's binding tags, which the
     * constructor then clears.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Bindings slot 2; held only in this class, not in the base form binding.
     */
    private final FrameLayout frameContainer;

    /**
     * ClickListener with id 2, which onItemClick routes to submitEncryption.
     */
    private final View.OnClickListener submitListener;

    /**
     * ClickListener with id 1, which onItemClick routes to closeReader.
     */
    private final View.OnClickListener cancelListener;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks a full rebind, and executeBindings acts
     * only on 0x2. The starting value of -1 is replaced by the constructor's call to
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put( R.id.toolbar , 4 );
        viewIdMap.put( R.id.ll_encrypt , 5 );
        viewIdMap.put( R.id.til_reading_password , 6 );
        viewIdMap.put( R.id.et_reading_password , 7 );
        viewIdMap.put( R.id.til_reading_confirm_password , 8 );
        viewIdMap.put( R.id.et_reading_confirm_password , 9 );
        viewIdMap.put( R.id.cb_reading , 10 );
        viewIdMap.put( R.id.til_edit_password , 11 );
        viewIdMap.put( R.id.et_edit_password , 12 );
        viewIdMap.put( R.id.til_edit_confirm_password , 13 );
        viewIdMap.put( R.id.et_edit_confirm_password , 14 );
        viewIdMap.put( R.id.cb_edit , 15 );
        viewIdMap.put( R.id.ll_bottom_bar , 16 );
    }

    public EncryptDialogBinding(DataBindingComponent bindingComponent , View root) {
        // 17 is the bindings array size: slots 0 to 16, where 16 is the highest slot in viewIdMap.
        this( bindingComponent , root , mapBindings  ( bindingComponent , root , 17 , includedLayouts , viewIdMap ) );
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings reads nothing from the view model,
     * so no view changes. The new model still takes effect at once, because onItemClick reads
     * this.viewModel on each tap.
     */
    @Override
    public void setViewModel(EncryptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized ( this ) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged( BindingIds.viewModel );
        super.requestRebind();
    }

    /**
     * For example, after construction the flags are 0x2, so both listeners are attached. After a
     * later setViewModel they are 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized ( this ) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EncryptViewModel viewModel = this.viewModel;

        if ( ( dirtyFlags & 0x2L ) != 0 ) {
            BindingAdapters.setOnClick(this.icon, this.cancelListener);
            // The error text view receives the submit listener and the icon receives the cancel
            // listener. Their ids must stay matched with the cases in onItemClick.
            BindingAdapters.setOnClick(this.errorText , this.submitListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ( this ) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing, because only 0x2
     * is ever acted on.
     */
    @Override
    public void invalidateAll() {
        synchronized ( this ) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for any id other than viewModel, telling the caller that this binding ignored
     * the value.
     */
    @Override
    public boolean setVariable( int variableId , Object variable ) {
        boolean variableSet = true;
        if ( BindingIds.viewModel == variableId ) {
            setViewModel( (EncryptViewModel) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldCount is 0 because no observables are registered. The final listeners are created
     * before invalidateAll, so they exist by the time the requested executeBindings attaches them.
     */
    private EncryptDialogBinding(DataBindingComponent bindingComponent , View root , Object[] bindings) {
        super(bindingComponent, root, 0 , (ImageView) bindings[1],
                (AppCompatCheckBox) bindings[15],
                (AppCompatCheckBox) bindings[10],
                (TextInputEditText) bindings[14],
                (TextInputEditText) bindings[12],
                (TextInputEditText) bindings[9],
                (TextInputEditText) bindings[7],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[0],
                (TextInputLayout) bindings[13],
                (TextInputLayout) bindings[11],
                (TextInputLayout) bindings[8],
                (TextInputLayout) bindings[6],
                (LinearLayout) bindings[4],
                (TextView) bindings[3]);
        this.icon.setTag(null);
        this.hintRow.setTag(null);
        this.frameContainer = (FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        this.submitListener = new ClickListener(this, 2);
        this.cancelListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * No observable fields are registered, so there is never a change to react to.
     */
    @Override
    protected boolean onFieldChange( int localFieldId , Object object , int fieldId ) {
        return false;
    }

    /**
     * Taps that arrive while no view model is set, or that carry any id other than 1 or 2, do
     * nothing.
     */
    @Override
    public final void onItemClick(int viewId , View target) {
        EncryptViewModel viewModel;
        boolean hasViewModel = false;
        switch(viewId) {
            case 1: {
                viewModel = this.viewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.closeReader();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                hasViewModel = (viewModel != null);
                if (hasViewModel) {
                    viewModel.submitEncryption();
                }
                break;
            }
        }
    }
}
