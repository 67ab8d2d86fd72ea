/*
 * Connects the about screen's items to a HomeAboutVM. There are no observable fields, so only
 * setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark work. executeBindings then writes the
 * model's about text into thirdItem and gives each of the other six items a click listener. Each
 * listener is one of the nested stub classes: it is created once per binding, pointed at the
 * current model with setValue, and forwards the clicked view to one model method.
 */
package com.tordania.pdfview.user.databinding;

import android.view.View;

import com.tordania.pdfview.user.BR;
import com.tordania.pdfview.user.R;

public class HomeAboutBindingImpl extends HomeAboutBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the toolbar is found by id, in slot 9; slots 0 to 8 come from tagged views, which
        // the constructor reads and then untags.
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    // listeners
    private HomeAboutBindingImpl.HomeAboutClickListenerE mViewModelSuggestFeedBackViewAndroidViewViewOnClickListener;
    private HomeAboutBindingImpl.HomeAboutClickListenerB mViewModelRateAppViewAndroidViewViewOnClickListener;
    private HomeAboutBindingImpl.HomeAboutClickListenerA mViewModelContactViewAndroidViewViewOnClickListener;
    private HomeAboutBindingImpl.HomeAboutClickListenerF mViewModelHelpViewAndroidViewViewOnClickListener;
    private HomeAboutBindingImpl.HomeAboutClickListenerD mViewModelPrivateViewAndroidViewViewOnClickListener;
    private HomeAboutBindingImpl.HomeAboutClickListenerC mViewModelRegulationsViewAndroidViewViewOnClickListener;
    // pending rebind flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public HomeAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable is ever registered, so nothing inside the
        // model can trigger a rebind on its own.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.fifthItem.setTag(null);
        this.firstItem.setTag(null);
        this.fourthItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.secondItem.setTag(null);
        this.seventhItem.setTag(null);
        this.sixthItem.setTag(null);
        this.thirdItem.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x2 and schedules the first binding pass, which
        // attaches the listeners if a model is already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.user.about.viewmodel.HomeAboutVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls in the 0x3 mask, so a new model rebinds the text and every click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots there is nothing to map, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // schedule a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAboutText = null;
        HomeAboutClickListenerE viewModelSuggestFeedBackViewAndroidViewViewOnClickListener = null;
        HomeAboutClickListenerB viewModelRateAppViewAndroidViewViewOnClickListener = null;
        HomeAboutClickListenerA viewModelContactViewAndroidViewViewOnClickListener = null;
        HomeAboutClickListenerF viewModelHelpViewAndroidViewViewOnClickListener = null;
        HomeAboutClickListenerD viewModelPrivateViewAndroidViewViewOnClickListener = null;
        HomeAboutClickListenerC viewModelRegulationsViewAndroidViewViewOnClickListener = null;
        com.tordania.pdfview.user.about.viewmodel.HomeAboutVM viewModel = this.viewModel;

        // The about text is read once per pass through getAboutText and is not observed, so a
        // change inside the model appears only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model everything stays null: thirdItem gets null text and each item
                // receives a null listener, while the cached stubs keep whatever model they last
                // held.
                if (viewModel != null) {
                    // read viewModel.aboutText
                    viewModelAboutText = viewModel.getAboutText();


                    // read viewModel::helpView
                    viewModelHelpViewAndroidViewViewOnClickListener = (((mViewModelHelpViewAndroidViewViewOnClickListener == null) ? (mViewModelHelpViewAndroidViewViewOnClickListener = new HomeAboutBindingImpl.HomeAboutClickListenerF()) : mViewModelHelpViewAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::rateAppView
                    viewModelRateAppViewAndroidViewViewOnClickListener = (((mViewModelRateAppViewAndroidViewViewOnClickListener == null) ? (mViewModelRateAppViewAndroidViewViewOnClickListener = new HomeAboutBindingImpl.HomeAboutClickListenerB()) : mViewModelRateAppViewAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::contactView
                    viewModelContactViewAndroidViewViewOnClickListener = (((mViewModelContactViewAndroidViewViewOnClickListener == null) ? (mViewModelContactViewAndroidViewViewOnClickListener = new HomeAboutBindingImpl.HomeAboutClickListenerA()) : mViewModelContactViewAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::regulationsView
                    viewModelRegulationsViewAndroidViewViewOnClickListener = (((mViewModelRegulationsViewAndroidViewViewOnClickListener == null) ? (mViewModelRegulationsViewAndroidViewViewOnClickListener = new HomeAboutBindingImpl.HomeAboutClickListenerC()) : mViewModelRegulationsViewAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::privateView
                    viewModelPrivateViewAndroidViewViewOnClickListener = (((mViewModelPrivateViewAndroidViewViewOnClickListener == null) ? (mViewModelPrivateViewAndroidViewViewOnClickListener = new HomeAboutBindingImpl.HomeAboutClickListenerD()) : mViewModelPrivateViewAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::suggestFeedBackView
                    viewModelSuggestFeedBackViewAndroidViewViewOnClickListener = (((mViewModelSuggestFeedBackViewAndroidViewViewOnClickListener == null) ? (mViewModelSuggestFeedBackViewAndroidViewViewOnClickListener = new HomeAboutBindingImpl.HomeAboutClickListenerE()) : mViewModelSuggestFeedBackViewAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Items map to model methods as follows: fifthItem suggestFeedBackView, firstItem
                // contactView, fourthItem helpView, secondItem rateAppView, seventhItem
                // privateView, sixthItem regulationsView.
                com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.fifthItem, viewModelSuggestFeedBackViewAndroidViewViewOnClickListener);
                com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.firstItem, viewModelContactViewAndroidViewViewOnClickListener);
                com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.fourthItem, viewModelHelpViewAndroidViewViewOnClickListener);
                com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.secondItem, viewModelRateAppViewAndroidViewViewOnClickListener);
                com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.seventhItem, viewModelPrivateViewAndroidViewViewOnClickListener);
                com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.sixthItem, viewModelRegulationsViewAndroidViewViewOnClickListener);
                // thirdItem is the only item that shows model text; it gets no click listener.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdItem, viewModelAboutText);
        }
    }
    // Listener Stub Implementations
    public static class HomeAboutClickListenerA implements android.view.View.OnClickListener{
        /**
         * Forwards clicks on firstItem to contactView; value is the model set by the most recent
         * setValue call.
         */
        private com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value;
        public HomeAboutBindingImpl.HomeAboutClickListenerA setValue(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value) {
            this.value = value;
            // Returning null for a null model means the binding never attaches a stub that has no
            // model to call. For example, setValue(m) stores m and returns this stub, while
            // setValue(null) stores null and returns null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed straight through to the model method.
            this.value.contactView(arg0);
        }
    }
    public static class HomeAboutClickListenerB implements android.view.View.OnClickListener{
        /**
         * Same shape as HomeAboutClickListenerA, forwarding secondItem clicks to rateAppView.
         */
        private com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value;
        public HomeAboutBindingImpl.HomeAboutClickListenerB setValue(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.rateAppView(arg0);
        }
    }
    public static class HomeAboutClickListenerC implements android.view.View.OnClickListener{
        /**
         * Same shape as HomeAboutClickListenerA, forwarding sixthItem clicks to regulationsView.
         */
        private com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value;
        public HomeAboutBindingImpl.HomeAboutClickListenerC setValue(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.regulationsView(arg0);
        }
    }
    public static class HomeAboutClickListenerD implements android.view.View.OnClickListener{
        /**
         * Same shape as HomeAboutClickListenerA, forwarding seventhItem clicks to privateView.
         */
        private com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value;
        public HomeAboutBindingImpl.HomeAboutClickListenerD setValue(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.privateView(arg0);
        }
    }
    public static class HomeAboutClickListenerE implements android.view.View.OnClickListener{
        /**
         * Same shape as HomeAboutClickListenerA, forwarding fifthItem clicks to
         * suggestFeedBackView.
         */
        private com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value;
        public HomeAboutBindingImpl.HomeAboutClickListenerE setValue(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.suggestFeedBackView(arg0);
        }
    }
    public static class HomeAboutClickListenerF implements android.view.View.OnClickListener{
        /**
         * Same shape as HomeAboutClickListenerA, forwarding fourthItem clicks to helpView.
         */
        private com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value;
        public HomeAboutBindingImpl.HomeAboutClickListenerF setValue(com.tordania.pdfview.user.about.viewmodel.HomeAboutVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.helpView(arg0);
        }
    }
}
