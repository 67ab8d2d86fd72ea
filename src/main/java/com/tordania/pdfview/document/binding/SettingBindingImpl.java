/*
 * Binds the settings screen to a SettingViewModel. Three observable switches in the model drive
 * the favorite switch and two switch rows, clicks on rows and the title are forwarded back to the
 * model, and an included cloud list item binding runs as a child. Each observed source owns one
 * dirty bit (pinSwitch 0x1, the included binding 0x2, offlineSwitch 0x4, labelSwitch 0x8),
 * setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings rereads only the values
 * whose bits are set, registers the current observables so later changes return through
 * onFieldChange, and attaches listeners only on a full invalidation.
 */
package com.tordania.pdfview.document.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.BindingVariables;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.listeners.ClickListener;
import com.tordania.pdfview.document.settings.SettingViewModel;
import com.tordania.pdfview.document.widget.SettingSwitchBindings;
import com.tordania.pdfview.document.widget.SettingSwitchLayout;
import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

/**
 * 设置页面的DataBinding实现
 * DataBinding implementation for Setting page
 */
public class SettingBindingImpl extends SettingsBaseBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;


    /**
     * These are set per instance after the superclass constructor and before the rest of the
     * constructor body. They reach the switches in executeBindings when bit 0x20 is set.
     */
    private InverseBindingListener switchCompatListener = new FirstSwitchInverseListener(this);
    private InverseBindingListener firstSwitchListener = new SecondSwitchInverseListener(this);
    private InverseBindingListener secondSwitchListener = new ThirdSwitchInverseListener(this);
    static {
        // Twelve slots: the cloud_list_item_layout include sits inside slot 2 and is bound into
        // slot 8. The toolbar, the clean record layout and the clean record text are found by id
        // at 9, 10 and 11.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(
                2,
                new String[]{"cloud_list_item_layout"},
                new int[]{8},
                new int[]{R.layout.cloud_list_item_layout});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 9);
        viewIdMap.put(R.id.clean_reading_record_layout, 10);
        viewIdMap.put(R.id.clean_reading_record, 11);
    }


    private final FrameLayout frameLayout;
    private final TextView titleText;

    /**
     * Created lazily in executeBindings and reused on later rebinds, so the title is handed the
     * same instance each time.
     */
    private SettingClickListener clickListener;

    private final LinearLayout linearLayout;
    private final RelativeLayout cleanRecordLayout;

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;

    private final LinearLayout containerLayout;

    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x20.
     */
    private long dirtyFlags = -1;

    public SettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private SettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields, one per case in onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[10]
                , (SettingBinding) bindings[8]
                , (SwitchCompat) bindings[5]
                , (SettingSwitchLayout) bindings[6]
                , (SettingSwitchLayout) bindings[7]
                , (KSToolbar) bindings[9])
        ;
        linearLayout = ((LinearLayout) bindings[0]);
        linearLayout.setTag(null);

        frameLayout = ((FrameLayout) bindings[1]);
        frameLayout.setTag(null);

        containerLayout = (LinearLayout) bindings[2];
        containerLayout.setTag(null);

        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        cleanRecordLayout = (RelativeLayout) bindings[4];
        cleanRecordLayout.setTag(null);

        favoriteSwitch.setTag(null);

        firstSwitchLayout.setTag(null);
        secondSwitchLayout.setTag(null);
        setRootTag(root);

        // The ids passed here are what onIndexedClick dispatches on: 1 is the label, 2 is the pin and
        // 3 is offline.
        secondClickListener = new ClickListener(this, 2);
        thirdClickListener = new ClickListener(this, 3);
        firstClickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i1) {

        // Each local field maps to its own bit. A change under any id other than
        // BindingVariables.all leaves the flags alone and returns false, which tells the framework
        // no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onTopSwitchChanged((ObservableBoolean) obj, i1);
            case 1:
                return onListItemChanged((SettingBinding) obj, i1);
            case 2:
                return onBottomSwitchChanged((ObservableBoolean) obj, i1);
            case 3:
                return onSwitchChanged((ObservableBoolean) obj, i1);
        }

        return false;
    }

    /**
     * 绑定 View 的 lifecycle
     * Bind lifecycle owner to view
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included header binding is given the same owner so it observes the same lifecycle.
        headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean result = true;
        // Only the view model variable is handled; other ids return false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((SettingViewModel) variableValue);
            return result;
        }
        return false;
    }

    private boolean onTopSwitchChanged(ObservableBoolean switch1, int id) {

        if (id == BindingVariables.all) {

            synchronized (this) {
                dirtyFlags |= 0x0001L;
            }
            return true;
        }
        return false;
    }
    private boolean onListItemChanged(SettingBinding listItemBinding, int id) {

        if (id == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x0002L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomSwitchChanged(ObservableBoolean observableBoolean, int id) {
        if (id == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x0004L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(ObservableBoolean observableBoolean, int id) {

        if (id == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x0008L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is part of every mask in executeBindings, so a new model causes all three
            // switch values and the title listener to be read again.
            dirtyFlags |= 0x0010L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsTemp;
        synchronized (this) {
            dirtyFlagsTemp = dirtyFlags;
            dirtyFlags = 0;
        }

        boolean switchBoolean = false;
        boolean switchBoolean1 = false;
        boolean switchBoolean2 = false;
        SettingViewModel viewModel = this.viewModel;

        SettingClickListener clickListener = null;

        // 0x3d covers every bit except 0x2, so a change reported only by the header binding skips
        // straight to running that child. Example: after setViewModel alone the flags are 0x10,
        // every inner mask matches, and all three switches are read from the new model.
        if ((dirtyFlagsTemp & 0x3dL) != 0) {

            if ((dirtyFlagsTemp & 0x31L) != 0) {
                ObservableBoolean pinSwitch = viewModel != null ? viewModel.pinSwitch : null;
                // Registering under field 0 replaces any earlier registration there, so later
                // changes to this switch arrive as onTopSwitchChanged; a null model or null switch
                // reads as false.
                updateRegistration(0, pinSwitch);
                switchBoolean = pinSwitch != null ? pinSwitch.get() : false;
            }
            if ((dirtyFlagsTemp & 0x34L) != 0) {
                ObservableBoolean offlineSwitch = viewModel != null ? viewModel.offlineSwitch : null;
                updateRegistration(2, offlineSwitch);
                switchBoolean1 = offlineSwitch != null ? offlineSwitch.get() : false;
            }
            // The listener is touched only when a model exists; with a null model clickListener
            // stays null and the title is given null.
            if ((dirtyFlagsTemp & 0x30L) != 0 && viewModel != null) {
                if (this.clickListener == null) {
                    clickListener = new SettingClickListener();
                    this.clickListener = clickListener;
                }
                // For a non-null model setViewModel returns the instance itself, so the local ends
                // up as the shared listener.
                clickListener = this.clickListener.setViewModel(viewModel);
            }
            if ((dirtyFlagsTemp & 0x38L) != 0) {
                ObservableBoolean labelSwitch = viewModel != null ? viewModel.labelSwitch : null;
                updateRegistration(3, labelSwitch);
                switchBoolean2 = labelSwitch != null ? labelSwitch.get() : false;
            }
        }

        // The favorite switch follows labelSwitch, whose change bit is 0x8.
        if ((dirtyFlagsTemp & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.favoriteSwitch, switchBoolean2);
        }
        // Bit 0x20 is set only by invalidateAll, so listeners and inverse listeners are attached
        // after construction and on later full invalidations, not on ordinary value changes.
        if ((dirtyFlagsTemp & 0x20L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.favoriteSwitch, null, this.switchCompatListener);
            BindingAdapters.setOnClick(this.cleanRecordLayout, this.firstClickListener);
            BindingAdapters.setOnClick(this.firstSwitchLayout, this.secondClickListener);
            SettingSwitchBindings.bindCheckListener(this.firstSwitchLayout, this.firstSwitchListener);
            BindingAdapters.setOnClick(this.secondSwitchLayout, this.thirdClickListener);
            SettingSwitchBindings.bindCheckListener(this.secondSwitchLayout, this.secondSwitchListener);
        }
        if ((dirtyFlagsTemp & 0x30L) != 0) {
            BindingAdapters.setOnClick(this.titleText, clickListener);
        }
        // Example: a pinSwitch change alone gives flags 0x1, which matches 0x3d above and 0x31
        // here, so only this row is updated.
        if ((dirtyFlagsTemp & 0x31L) != 0) {
            this.firstSwitchLayout.setCheck(switchBoolean);
        }
        if ((dirtyFlagsTemp & 0x34L) != 0) {
            this.secondSwitchLayout.setCheck(switchBoolean1);
        }
        // The included header binding always runs, whatever bits were set.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work counts too, so this reports pending if either has
        // any.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x0020L;
        }
        // Invalidating the included binding as well makes the next pass rebind it fully.
        this.headerBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public final void onIndexedClick(int clickId, View view) {

        // Each branch reads the current model at click time and drops the click when none is set;
        // an id other than 1, 2 or 3 does nothing.
        if(clickId == 1){

            SettingViewModel viewModel = this.viewModel;
            boolean viewModelNotNull = viewModel != null;

            if (viewModelNotNull) {
                viewModel.onLabelClick(view);
            }

        }else if(clickId == 2){

            SettingViewModel viewModel1 = this.viewModel;
            boolean viewModelNotNull = viewModel1 != null;

            if (viewModelNotNull) {
                viewModel1.onPinClick(view);
            }

        }else if(clickId == 3){

            SettingViewModel viewModel2 = this.viewModel;
            boolean viewModelNotNull = viewModel2 != null;

            if (viewModelNotNull) {
                viewModel2.onOfflineClick(view);
            }

        }
    }
    /**
     * Title click handler that forwards to the model's onCloudIntroClick; it holds one model at a
     * time.
     */
    public static class SettingClickListener implements View.OnClickListener {

        private SettingViewModel viewModel;

        public SettingClickListener setViewModel(SettingViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model means executeBindings hands the title a null
            // listener rather than one without a model.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view1) {
            // Expects setViewModel to have been given a non-null model; executeBindings only
            // attaches this listener when one is present.
            this.viewModel.onCloudIntroClick(view1);
        }
    }
}
