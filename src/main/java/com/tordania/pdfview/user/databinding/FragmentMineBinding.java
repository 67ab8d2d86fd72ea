/*
 * Binds a fragment layout to a MineFragmentModeView. It wires six layouts' clicks to the model's
 * handlers, shows three observable strings in text views and an observable integer as progress-bar
 * progress, and routes the ad layout's click through AdClickListener to onRecommendClick.
 * setMineFragmentViewModel, invalidateAll and onFieldChange only set bits in the shared dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates just the views whose mask matches. Bits 0x1, 0x2, 0x4 and 0x8 track count, userEmail,
 * userPlan and userName, 0x10 a new model, and 0x20 a full refresh.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.user.BR;
import com.tordania.pdfview.user.R;
import com.tordania.pdfview.user.pdffiles.ads.AdClickListener;

/**
 * Implementing ItemClickCallback lets the AdClickListener built in the constructor call back into
 * this binding.
 */
public class FragmentMineBinding extends BaseMineBinding implements com.tordania.pdfview.user.pdffiles.ads.AdClickListener.ItemClickCallback {

    /**
     * Only a whole-object change (fieldId BR.ALL) marks count dirty with bit 0x1 and returns true;
     * any other fieldId returns false and leaves the flags alone.
     */
    private boolean onCountChanged(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == BR.ALL) {
            // Locking matches executeBindings, which reads and clears dirtyFlags under the same
            // monitor; without it a bit set between that read and clear could be lost.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onCountChanged, using bit 0x2 for userEmail.
     */
    private boolean onUserEmailChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, using bit 0x4 for userPlan.
     */
    private boolean onUserPlanChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule, using bit 0x8 for userName.
     */
    private boolean onUserNameChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is contained in every mask executeBindings tests, so the next pass re-reads all
     * four fields, moves their observers to the new model and re-points the click listeners; the
     * ad listener, gated by 0x20 alone, is not touched.
     */
    @Override
    public void setMineFragmentViewModel(com.tordania.pdfview.user.modelview.MineFragmentModeView ModelView) {
        mMineFragmentViewModel = ModelView;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.MODEL_VIEW);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings (0 count, 1
        // userEmail, 2 userPlan, 3 userName), matching the field count 4 passed to the super
        // constructor; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onUserEmailChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onUserPlanChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onUserNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * user_header is located by id rather than by tag and lands in slot 12 of the 13-slot binders
     * array, which the constructor hands to the base class as its ImageView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_header, 12);
    }

    /**
     * -1 has every bit set, so the binding counts as pending from the start; the constructor's
     * invalidateAll then narrows it to 0x20.
     */
    private long dirtyFlags = -1;
    private final android.widget.ScrollView scrollView;
    private final android.widget.LinearLayout closeLayout;
    private final android.widget.LinearLayout adLayout;
    private final android.widget.LinearLayout aboutLayout;
    private final android.widget.TextView userNameText;
    private final android.widget.ProgressBar countProgressBar;
    private final android.widget.LinearLayout settingLayout;
    private final android.widget.LinearLayout shareLayout;
    private final android.widget.LinearLayout feedbackLayout;
    private final android.widget.LinearLayout rateLayout;
    /**
     * Attached to adLayout only on a full refresh (bit 0x20); being final, it does not depend on
     * which model is set.
     */
    private final android.view.View.OnClickListener recommendClickCallback;

    public FragmentMineBinding(android.databinding.DataBindingComponent dataBindingComponent, View root) {
        // mapBindings fills 13 slots with the layout's tagged views plus the id-mapped header; the
        // private constructor casts each slot to its expected view type.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBinding(android.databinding.DataBindingComponent dataBindingComponent, View root, Object[] binders) {
        // Slots 12, 3 and 2 become the base class's ImageView and two TextViews, in the base
        // constructor's parameter order.
        super(dataBindingComponent, root, 4
        , (android.widget.ImageView) binders[12]
        , (android.widget.TextView) binders[3]
        , (android.widget.TextView) binders[2]
        );
        this.scrollView = (android.widget.ScrollView) binders[0];
        // Clearing the tag removes the marker used to find the view for binders; every bound view
        // below gets the same treatment.
        this.scrollView.setTag(null);
        this.closeLayout = (android.widget.LinearLayout) binders[1];
        this.closeLayout.setTag(null);
        this.adLayout = (android.widget.LinearLayout) binders[10];
        this.adLayout.setTag(null);
        this.aboutLayout = (android.widget.LinearLayout) binders[11];
        this.aboutLayout.setTag(null);
        this.userNameText = (android.widget.TextView) binders[4];
        this.userNameText.setTag(null);
        this.countProgressBar = (android.widget.ProgressBar) binders[5];
        this.countProgressBar.setTag(null);
        this.settingLayout = (android.widget.LinearLayout) binders[6];
        this.settingLayout.setTag(null);
        this.shareLayout = (android.widget.LinearLayout) binders[7];
        this.shareLayout.setTag(null);
        this.feedbackLayout = (android.widget.LinearLayout) binders[8];
        this.feedbackLayout.setTag(null);
        this.rateLayout = (android.widget.LinearLayout) binders[9];
        this.rateLayout.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        // listeners
        recommendClickCallback = new AdClickListener(this, 1);
        // The listener must exist before this call, because invalidateAll sets 0x20 and schedules
        // the first executeBindings, which attaches recommendClickCallback to adLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment instead of OR is enough, since 0x20 lies inside every mask
                // executeBindings tests and so covers any pending bits.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model-view id is accepted, and the value is cast, so an object of another type
        // throws ClassCastException; other ids return false with nothing changed.
        if (BR.MODEL_VIEW == variableId) {
            setMineFragmentViewModel((com.tordania.pdfview.user.modelview.MineFragmentModeView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and requests another rebind instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userNameGet = null;
        java.lang.String userPlanGet = null;
        com.tordania.pdfview.user.databinding.FragmentMineBinding.CloseClickListener modelViewOnCloseClickModelViewAndroidViewViewOnClickListener = null;
        com.tordania.pdfview.user.databinding.FragmentMineBinding.AboutClickListener modelViewOnAboutClickModelViewAndroidViewViewOnClickListener = null;
        com.tordania.pdfview.user.modelview.MineFragmentModeView modelView = mMineFragmentViewModel;
        java.lang.String userEmailGet = null;
        com.tordania.pdfview.user.databinding.FragmentMineBinding.SettingClickListener modelViewOnSettingClickModelViewAndroidViewViewOnClickListener = null;
        com.tordania.pdfview.user.databinding.FragmentMineBinding.ShareClickListener modelViewOnShareClickModelViewAndroidViewViewOnClickListener = null;
        com.tordania.pdfview.user.databinding.FragmentMineBinding.FeedbackClickListener modelViewOnFeedbackClickModelViewAndroidViewViewOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> userNameModelView = null;
        com.tordania.pdfview.user.databinding.FragmentMineBinding.RateClickListener modelViewOnRateClickModelViewAndroidViewViewOnClickListener = null;
        java.lang.Integer countModelViewGet = null;
        android.databinding.ObservableField<java.lang.String> userPlanModelView = null;
        int countModelViewGetAndroidDatabindingViewDataBindingSafeUnboxCountModelViewGet = 0;
        android.databinding.ObservableField<java.lang.Integer> countModelView = null;
        android.databinding.ObservableField<java.lang.String> userEmailModelView = null;

        // 0x3f covers all six bits. For example, if only userEmail fired, dirtyFlags is 0x2, so of
        // the reads below only the 0x32 block runs, and of the updates only emailText.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 means count changed, a new model was set, or a full refresh was requested.
                if ((dirtyFlags & 0x31L) != 0) {

                    if (modelView != null) {
                        // read modelView.count
                        countModelView = modelView.count;
                    }
                    // Registering id 0 moves the observer to the current count field, or drops it
                    // when there is no model; safeUnbox below turns a null model, field or value
                    // into progress 0.
                    updateRegistration(0, countModelView);


                    // read modelView.count.get()
                    countModelViewGet = countModelView != null ? countModelView.get() : null;

                    // read android.databinding.ViewDataBinding.safeUnbox(modelView.count.get())
                    countModelViewGetAndroidDatabindingViewDataBindingSafeUnboxCountModelViewGet = android.databinding.ViewDataBinding.safeUnbox(countModelViewGet);
                }
            // Listeners depend only on the model reference (0x30). Each type is created on first
            // use and reused, with setValue pointing it at the current model; with no model, the
            // locals stay null and null goes to setOnClick.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (modelView != null) {
                        // read (modelView)::onCloseClick
                        modelViewOnCloseClickModelViewAndroidViewViewOnClickListener = (((closeClickListener == null) ? (closeClickListener = new com.tordania.pdfview.user.databinding.FragmentMineBinding.CloseClickListener()) : closeClickListener).setValue(modelView));
                    }
                    if (modelView != null) {
                        // read (modelView)::onAboutClick
                        modelViewOnAboutClickModelViewAndroidViewViewOnClickListener = (((aboutClickListener == null) ? (aboutClickListener = new com.tordania.pdfview.user.databinding.FragmentMineBinding.AboutClickListener()) : aboutClickListener).setValue(modelView));
                    }
                    if (modelView != null) {
                        // read (modelView)::onSettingClick
                        modelViewOnSettingClickModelViewAndroidViewViewOnClickListener = (((settingClickListener == null) ? (settingClickListener = new com.tordania.pdfview.user.databinding.FragmentMineBinding.SettingClickListener()) : settingClickListener).setValue(modelView));
                    }
                    if (modelView != null) {
                        // read (modelView)::onShareClick
                        modelViewOnShareClickModelViewAndroidViewViewOnClickListener = (((shareClickListener == null) ? (shareClickListener = new com.tordania.pdfview.user.databinding.FragmentMineBinding.ShareClickListener()) : shareClickListener).setValue(modelView));
                    }
                    if (modelView != null) {
                        // read (modelView)::onFeedbackClick
                        modelViewOnFeedbackClickModelViewAndroidViewViewOnClickListener = (((feedbackClickListener == null) ? (feedbackClickListener = new com.tordania.pdfview.user.databinding.FragmentMineBinding.FeedbackClickListener()) : feedbackClickListener).setValue(modelView));
                    }
                    if (modelView != null) {
                        // read (modelView)::onRateClick
                        modelViewOnRateClickModelViewAndroidViewViewOnClickListener = (((rateClickListener == null) ? (rateClickListener = new com.tordania.pdfview.user.databinding.FragmentMineBinding.RateClickListener()) : rateClickListener).setValue(modelView));
                    }
            }
            // Same pattern as count, with registration id 1 and bit 0x2; userEmailGet stays null
            // when the model or field is null.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (modelView != null) {
                        // read modelView.userEmail
                        userEmailModelView = modelView.userEmail;
                    }
                    updateRegistration(1, userEmailModelView);


                    if (userEmailModelView != null) {
                        // read modelView.userEmail.get()
                        userEmailGet = userEmailModelView.get();
                    }
            }
            // Same pattern, with registration id 2 and bit 0x4 for userPlan.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (modelView != null) {
                        // read modelView.userPlan
                        userPlanModelView = modelView.userPlan;
                    }
                    updateRegistration(2, userPlanModelView);


                    if (userPlanModelView != null) {
                        // read modelView.userPlan.get()
                        userPlanGet = userPlanModelView.get();
                    }
            }
            // Same pattern, with registration id 3 and bit 0x8 for userName.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (modelView != null) {
                        // read modelView.userName
                        userNameModelView = modelView.userName;
                    }
                    updateRegistration(3, userNameModelView);


                    if (userNameModelView != null) {
                        // read modelView.userName.get()
                        userNameGet = userNameModelView.get();
                    }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            BindingAdapters.setOnClick(this.closeLayout, modelViewOnCloseClickModelViewAndroidViewViewOnClickListener);
            BindingAdapters.setOnClick(this.aboutLayout, modelViewOnAboutClickModelViewAndroidViewViewOnClickListener);
            BindingAdapters.setOnClick(this.settingLayout, modelViewOnSettingClickModelViewAndroidViewViewOnClickListener);
            BindingAdapters.setOnClick(this.shareLayout, modelViewOnShareClickModelViewAndroidViewViewOnClickListener);
            BindingAdapters.setOnClick(this.feedbackLayout, modelViewOnFeedbackClickModelViewAndroidViewViewOnClickListener);
            BindingAdapters.setOnClick(this.rateLayout, modelViewOnRateClickModelViewAndroidViewViewOnClickListener);
        }
        // Only a full refresh reaches this, so setting a new model leaves adLayout's listener as
        // it was.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.setOnClick(this.adLayout, recommendClickCallback);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // userName is shown in this binding's own userNameText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Progress is 0 whenever count or its value is null, because of the earlier safeUnbox.
            this.countProgressBar.setProgress(countModelViewGetAndroidDatabindingViewDataBindingSafeUnboxCountModelViewGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The userPlan string is written into the base class's nameText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userPlanGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // userEmail is written into the base class's emailText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userEmailGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // ModelView != null
        boolean ModelViewJavaLangObjectNull = false;
        // ModelView
        com.tordania.pdfview.user.modelview.MineFragmentModeView modelView = mMineFragmentViewModel;



        // Reached through the ItemClickCallback interface; position is ignored, and the click goes
        // to onRecommendClick only when a model is set, so clicks before setMineFragmentViewModel
        // do nothing.
        ModelViewJavaLangObjectNull = (modelView) != (null);
        if (ModelViewJavaLangObjectNull) {


            modelView.onRecommendClick(v);
        }
    }
    /**
     * Holds one model reference and forwards clicks to one handler on it. setValue returns null
     * for a null model so no listener is handed out without a target. executeBindings only calls
     * it with a non-null model, which is why onClick has no null check.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.MineFragmentModeView value;
        public CloseClickListener setValue(com.tordania.pdfview.user.modelview.MineFragmentModeView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Same shape as CloseClickListener, forwarding to onSettingClick.
     */
    public static class SettingClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.MineFragmentModeView value;
        public SettingClickListener setValue(com.tordania.pdfview.user.modelview.MineFragmentModeView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSettingClick(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onShareClick.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.MineFragmentModeView value;
        public ShareClickListener setValue(com.tordania.pdfview.user.modelview.MineFragmentModeView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onAboutClick.
     */
    public static class AboutClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.MineFragmentModeView value;
        public AboutClickListener setValue(com.tordania.pdfview.user.modelview.MineFragmentModeView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAboutClick(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onRateClick.
     */
    public static class RateClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.MineFragmentModeView value;
        public RateClickListener setValue(com.tordania.pdfview.user.modelview.MineFragmentModeView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRateClick(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onFeedbackClick.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.user.modelview.MineFragmentModeView value;
        public FeedbackClickListener setValue(com.tordania.pdfview.user.modelview.MineFragmentModeView value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFeedbackClick(arg0); 
        }
    }
    // Listeners
    private RateClickListener rateClickListener;
    /**
     * Each listener type has one cached instance, created lazily in executeBindings and re-pointed
     * at each new model rather than reallocated.
     */
    private FeedbackClickListener feedbackClickListener;
    private AboutClickListener aboutClickListener;
    private ShareClickListener shareClickListener;
    private CloseClickListener closeClickListener;
    private SettingClickListener settingClickListener;
}
