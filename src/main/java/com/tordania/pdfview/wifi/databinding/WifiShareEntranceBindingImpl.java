/*
 * Connects the entrance screen's three buttons to a WifiShareEntranceVM: the constructor builds
 * one PositionClickListener per button with ids 1 to 3, executeBindings attaches them on a full
 * rebind, and onItemClick maps the id to goBack, openSend or openReceive. No observable is
 * watched, so the only dirty bits are 0x1 for a new view model and 0x2 for a full rebind.
 */
package com.tordania.pdfview.wifi.databinding;

import android.view.View;

import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;

/**
 * Binds the Wi-Fi share entrance screen to a WifiShareEntranceVM. Clicks on three buttons all
 * arrive at the single onItemClick callback.
 */
public class WifiShareEntranceBindingImpl extends EntranceBinding implements com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener.OnItemClickListener{

    /**
     * Each case reads mViewModel at click time, so a view model set after the listeners were
     * attached is still used; ids other than 1 to 3 match no case and do nothing.
     */
    @Override
    public final void onItemClick(int i, View view) {
        switch(i) {
            // Id 1 belongs to firstClickListener, which executeBindings attaches to firstButton.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSend();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openReceive();
                }
                break;
            }
        }
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These title and text views are located by id into slots 5 to 10 of the 11-slot array.
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_send_title, 7);
        sViewsWithIds.put(R.id.tv_send_detail, 8);
        sViewsWithIds.put(R.id.tv_receive_title, 9);
        sViewsWithIds.put(R.id.tv_receive_detail, 10);
    }


    /**
     * 0x1 marks a new view model and 0x2 a full rebind; the -1 start value lasts only until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;


    private final android.widget.RelativeLayout rootLayout;


    private final android.widget.LinearLayout containerLayout;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;

    public WifiShareEntranceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WifiShareEntranceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange returns false; slot 5 becomes the
        // ConstraintLayout, and slots 2 to 4 and 6 to 10 become the inherited image and text
        // views.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find the button and layout views.
        this.firstButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.thirdButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener(this, 2);
        thirdClickListener = new com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener(this, 3);
        // The number passed here is the id onItemClick switches on. It must match one of the
        // cases there.
        firstClickListener = new com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings tests before attaching the listeners.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout variable id here is entranceVM.
        if (BR.entranceVM == variableId) {
            setViewModel((com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not test bit 0x1, so a new view model leaves the views
            // untouched; the click handlers pick it up when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entranceVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no slot ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.wifi.transfer.ui.entrance.WifiShareEntranceVM viewModel = mViewModel;
        // Example: setViewModel alone gives dirtyFlags 0x1, and 0x1 & 0x2 is 0, so nothing is
        // re-attached; the constructor's 0x2 attaches firstButton to id 1 (goBack), thirdButton to
        // 3 (openReceive) and secondButton to 2 (openSend).
        if ((dirtyFlags & 0x2L) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.firstButton, firstClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.thirdButton, thirdClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.secondButton, secondClickListener);
        }
    }
}
