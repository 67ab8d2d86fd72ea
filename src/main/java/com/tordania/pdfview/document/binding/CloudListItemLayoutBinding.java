/*
 * Keeps the settings layout's views in step with a SettingViewModel through the data binding
 * runtime. setViewModel, or a change to one of five observable fields, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes those bits, re-registers and reads only the
 * fields whose bits are set, and turns the three Boolean fields into sign-in or sign-out text. It
 * then writes only the views whose masks match. The three row click listeners are cached objects
 * that forward clicks to the view model. SettingBinding declares the view fields and viewModel
 * that this class fills and reads.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.settings.SettingViewModel;
import com.tordania.pdfview.share.binding.BindingAdapters;

/**
 * Binds the settings layout to a SettingViewModel, with three clickable rows and text that follows
 * five observable fields of the view model.
 */
public class CloudListItemLayoutBinding extends SettingBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 9 in the bindings array is the view found by this id; the other indexes come from
        // tagged views in the layout.
        sViewsWithIds.put(R.id.drop_box_email, 9);
    }
    // views
    private final LinearLayout rootLayout;
    // listeners
    private TertiaryActionListener tertiaryListener;
    /**
     * Listener caches for the rows; each stays null until the first bind with a non-null view
     * model.
     */
    private PrimaryActionListener primaryListener;
    private SecondaryActionListener secondaryListener;
    // one bit per observed field (0x1..0x10), 0x20 for the view model, 0x40 for a full rebind
    private long mDirtyFlags = -1L;

    public CloudListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the size of the bindings array, so it must cover the highest index used below,
        // which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings indexes are cast in the super constructor's parameter order, so moving a view
     * to another index in the layout means changing its index here.
     */
    private CloudListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, matching registration ids 0 through 4 in
        // executeBindings.
        super(bindingComponent, root, 5
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            );
        // These views were found through their layout tags in mapBindings, so those tags are
        // cleared once the views are held; the view at index 9 was found by id and is left alone.
        this.labelTwo.setTag(null);
        this.rowOne.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.rowTwo.setTag(null);
        // The root is kept only in this class, taken from slot 0.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueThree.setTag(null);
        this.rowThree.setTag(null);
        this.valueFour.setTag(null);
        // Clearing the tags above and setting the root tag must happen before the first bind,
        // which invalidateAll schedules.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 marks a full rebind; every mask in executeBindings includes it, so each
                // view is refreshed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the choice bits 0x80 and above, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the settingViewModel id is accepted; any other id returns false so the caller can
        // try elsewhere.
        if (BindingVariables.settingViewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SettingViewModel ViewModel) {
        // viewModel is the SettingBinding field; it is set before the dirty bit so that the next
        // executeBindings reads the new value.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks a new view model, which re-reads all five fields and rebuilds the click
            // listeners.
            mDirtyFlags |= 0x20L;
        }
        // Tells anything observing this binding's settingViewModel property that it changed.
        notifyPropertyChanged(BindingVariables.settingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id matches the updateRegistration index used for that field in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onPrimaryTextChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSecondaryToggleChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onSecondaryTextChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onToggleStateChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onTertiaryToggleChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryTextChanged(ObservableField<String> ViewModelCloudDisplayName, int fieldId) {
        // Only a change reported as _all sets the dirty bit; any other field id is ignored and
        // returns false.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above with bit 0x2, which refreshes the oneDriveLoggedIn sign text in
     * valueFour.
     */
    private boolean onSecondaryToggleChanged(ObservableField<Boolean> ViewModelOneDriveLoggedIn, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes the accountEmail text in valueOne.
     */
    private boolean onSecondaryTextChanged(ObservableField<String> ViewModelAccountEmail, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the cloudLoggedIn sign text in labelTwo.
     */
    private boolean onToggleStateChanged(ObservableField<Boolean> ViewModelCloudLoggedIn, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the googleSignedIn sign text in valueTwo.
     */
    private boolean onTertiaryToggleChanged(ObservableField<Boolean> ViewModelGoogleSignedIn, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every block in this pass uses the same view model, even if
        // setViewModel runs meanwhile.
        SettingViewModel viewModel = this.viewModel;
        // A value left null here is what its view receives when its block ran without a view model
        // or a field.
        TertiaryActionListener tertiaryClick = null;
        PrimaryActionListener primaryClick = null;
        SecondaryActionListener secondaryClick = null;
        String viewModelCloudDisplayName = null;
        String oneDriveSignText = null;
        String viewModelAccountEmail = null;
        String cloudSignText = null;
        String googleSignText = null;

        // 0x7f covers the five field bits, the view model bit and the full rebind bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            // With a null view model the listeners stay null, so the rows below lose their click
            // handlers.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                TertiaryActionListener tertiary = this.tertiaryListener;
                if (tertiary == null) {
                    tertiary = new TertiaryActionListener();
                    this.tertiaryListener = tertiary;
                }
                // The listener objects are reused across binds; only the view model they call
                // changes.
                tertiaryClick = tertiary.setValue(viewModel);
                PrimaryActionListener primary = this.primaryListener;
                if (primary == null) {
                    primary = new PrimaryActionListener();
                    this.primaryListener = primary;
                }
                primaryClick = primary.setValue(viewModel);
                SecondaryActionListener secondary = this.secondaryListener;
                if (secondary == null) {
                    secondary = new SecondaryActionListener();
                    this.secondaryListener = secondary;
                }
                secondaryClick = secondary.setValue(viewModel);
            }
            // Mask 0x61 is this field's bit 0x1 plus the view model bit and the full rebind bit.
            // For example, a cloudDisplayName change alone leaves dirtyFlags at 0x1, so only this
            // block and the valueThree update run.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> ViewModelCloudDisplayName = viewModel != null ? viewModel.cloudDisplayName : null;
                // Registering a null field drops any earlier listener, so a field swapped on the
                // view model is followed from now on.
                updateRegistration(0, ViewModelCloudDisplayName);
                if (ViewModelCloudDisplayName != null) {
                    // A null field leaves the text null, and valueThree is then set to null.
                    viewModelCloudDisplayName = ViewModelCloudDisplayName.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // Registration index 1 matches case 1 in onFieldChange, so a later change to this
                // field comes back as bit 0x2.
                ObservableField<Boolean> ViewModelOneDriveLoggedIn = viewModel != null ? viewModel.oneDriveLoggedIn : null;
                updateRegistration(1, ViewModelOneDriveLoggedIn);
                boolean oneDriveLoggedIn = safeUnbox(ViewModelOneDriveLoggedIn != null ? ViewModelOneDriveLoggedIn.get() : null);
                // These bits record which branch was taken and are only set in the local copy, so
                // they never reach mDirtyFlags; a null Boolean unboxes to false and picks sign-in.
                dirtyFlags |= oneDriveLoggedIn ? 0x100L : 0x80L;
                // The resources come from the view being set; logged in picks the sign-out string
                // and anything else picks sign-in.
                oneDriveSignText = valueFour.getResources().getString(oneDriveLoggedIn ? R.string.home_setting_cloud_sign_out : R.string.home_setting_cloud_sign_in);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // Index 2 ties this field to onSecondaryTextChanged and bit 0x4.
                ObservableField<String> ViewModelAccountEmail = viewModel != null ? viewModel.accountEmail : null;
                updateRegistration(2, ViewModelAccountEmail);
                if (ViewModelAccountEmail != null) {
                    viewModelAccountEmail = ViewModelAccountEmail.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // Index 3 ties this field to onToggleStateChanged and bit 0x8.
                ObservableField<Boolean> ViewModelCloudLoggedIn = viewModel != null ? viewModel.cloudLoggedIn : null;
                updateRegistration(3, ViewModelCloudLoggedIn);
                boolean cloudLoggedIn = safeUnbox(ViewModelCloudLoggedIn != null ? ViewModelCloudLoggedIn.get() : null);
                // Bits 0x800 and 0x1000 record the sign-out or sign-in choice for this field.
                dirtyFlags |= cloudLoggedIn ? 0x1000L : 0x800L;
                cloudSignText = labelTwo.getResources().getString(cloudLoggedIn ? R.string.home_setting_cloud_sign_out : R.string.home_setting_cloud_sign_in);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // Index 4 ties this field to onTertiaryToggleChanged and bit 0x10.
                ObservableField<Boolean> ViewModelGoogleSignedIn = viewModel != null ? viewModel.googleSignedIn : null;
                updateRegistration(4, ViewModelGoogleSignedIn);
                boolean googleSignedIn = safeUnbox(ViewModelGoogleSignedIn != null ? ViewModelGoogleSignedIn.get() : null);
                // Bits 0x200 and 0x400 record the sign-in or sign-out choice for this field, again
                // only in the local copy.
                dirtyFlags |= googleSignedIn ? 0x400L : 0x200L;
                googleSignText = valueTwo.getResources().getString(googleSignedIn ? R.string.home_setting_cloud_sign_out : R.string.home_setting_cloud_sign_in);
            }
        }
        // Each view update uses the same mask as the block that computed its value, so a view is
        // set only when its value was recomputed.
        if ((dirtyFlags & 0x68L) != 0) {
            // labelTwo shows the sign text that was computed from cloudLoggedIn.
            TextViewBindingAdapter.setText(this.labelTwo, cloudSignText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // All three listeners are null when the view model is null, so the rows are given null
            // click handlers in that case.
            BindingAdapters.setOnClick(this.rowOne, primaryClick);
            BindingAdapters.setOnClick(this.rowTwo, secondaryClick);
            BindingAdapters.setOnClick(this.rowThree, tertiaryClick);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // valueOne shows the account email, or null when there is no view model or field.
            TextViewBindingAdapter.setText(this.valueOne, viewModelAccountEmail);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.valueTwo, googleSignText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.valueThree, viewModelCloudDisplayName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.valueFour, oneDriveSignText);
        }
    }
    // Listener Stub Implementations
    public static class TertiaryActionListener implements android.view.View.OnClickListener{
        /**
         * Bound to rowThree by executeBindings; a click forwards the clicked view to the view
         * model last passed to setValue.
         */
        private com.tordania.pdfview.document.settings.SettingViewModel value;
        public TertiaryActionListener setValue(com.tordania.pdfview.document.settings.SettingViewModel value) {
            this.value = value;
            // Returns null for a null view model, so setOnClick receives no listener rather than
            // one that would call a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWpsCloudClick(arg0); 
        }
    }
    /**
     * Bound to rowOne, and it forwards each click to its own view model method in the same way.
     */
    public static class PrimaryActionListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.document.settings.SettingViewModel value;
        public PrimaryActionListener setValue(com.tordania.pdfview.document.settings.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDropboxClick(arg0); 
        }
    }
    /**
     * Bound to rowTwo, and it forwards each click to its own view model method in the same way.
     */
    public static class SecondaryActionListener implements android.view.View.OnClickListener{
        private com.tordania.pdfview.document.settings.SettingViewModel value;
        public SecondaryActionListener setValue(com.tordania.pdfview.document.settings.SettingViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGoogleDriveClick(arg0); 
        }
    }
}
