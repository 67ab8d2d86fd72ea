/*
 * Binds a SaveAsViewModel's canSave, fileNameField and isLocalSave observables to a cancel view, a
 * name input and two radio buttons, in both directions. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * rereads only the fields whose bits are set, registers the current observables in slots 0 to 2
 * and pushes the values to the views. Three listener objects reach back into this binding's
 * package-visible fields to copy user input from the views into the model.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.save.SaveAsViewModel;
import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

@SuppressWarnings("all")
public class SaveAsBindingImpl extends SaveAsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_diver_title, 8);
        sViewsWithIds.put(R.id.tv_document, 9);
        sViewsWithIds.put(R.id.tv_change_path, 10);
    }

    // dirty bits: 0x1 canSave, 0x2 fileNameField, 0x4 isLocalSave, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = -1;

    private final RelativeLayout mboundView0;

    private final FrameLayout mboundView1;
    final RadioButton mboundView3;
    /**
     * These fields are package-visible rather than private so that listeners in this package can
     * read the buttons' state.
     */
    final RadioButton mboundView4;

    /**
     * Each listener is created once per binding and attached only during a full rebind, so every
     * view keeps the same listener instance.
     */
    private InverseBindingListener firstRadioListener = new SaveAsCheckedListener(this);
    private InverseBindingListener secondRadioListener = new RadioCheckedListener(this);
    private InverseBindingListener textListener = new FileNameTextListener(this);

    public SaveAsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SaveAsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are reserved, one each for canSave, fileNameField and
        // isLocalSave. Slot 5 becomes cancelView and slot 2 the name input, following the order of
        // the base constructor's parameters.
        super(bindingComponent, root, 3
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (KSToolbar) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (EditText) bindings[2]
        );
        this.cancelView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RadioButton) bindings[4];
        this.mboundView4.setTag(null);
        this.nameInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, but every branch mask in executeBindings includes it, so a full
            // invalidate rereads all the fields and also attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (BindingIds.viewModel == variableId) {
            setViewModel((SaveAsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SaveAsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three field masks. Replacing the model therefore rereads
            // canSave, fileNameField and isLocalSave, while the listeners stay as they are because
            // 0x10 stays clear.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the indexes passed to updateRegistration: 0 is canSave, 1 is
        // fileNameField and 2 is isLocalSave. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onFirstFlagChanged((ObservableBoolean)object, fieldId);
            case 1:
                return onFileNameChanged((ObservableField<String>)object, fieldId);
            case 2:
                return onThirdFlagChanged((ObservableBoolean)object, fieldId);
        }
        return false;
    }

    private boolean onFirstFlagChanged(ObservableBoolean FirstFlag, int fieldId) {
        // Only a whole-object change, reported with BindingIds.all, marks the field dirty. Any
        // other property id is ignored and returns false.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFileNameChanged(ObservableField<String> FileName, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdFlagChanged(ObservableBoolean ThirdFlag, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while
            // binding is running set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanSaveGet = false;
        SaveAsViewModel viewModel = this.viewModel;
        String javaLangStringFileName = null;
        ObservableField<String> viewModelFileName = null;
        ObservableBoolean viewModelIsLocalSave = null;
        boolean viewModelIsLocalSaveGet = false;
        boolean notViewModelIsLocalSaveGet = false;
        boolean javaLangObjectNull = false;
        ObservableBoolean viewModelCanSave = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines canSave 0x1, viewModel 0x8 and full 0x10. For example, a change to
            // canSave alone gives 0x1, which enters only this branch, so only cancelView is
            // updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSave
                        viewModelCanSave = viewModel.canSave;
                    }
                    // This runs even when viewModel is null, so slot 0 follows the current model's
                    // canSave, or null when there is no model.
                    updateRegistration(0, viewModelCanSave);


                    if (viewModelCanSave != null) {
                        // read viewModel.canSave.get()
                        viewModelCanSaveGet = viewModelCanSave.get();
                    }
            }
            // 0x1a combines fileNameField 0x2 with the viewModel and full bits. A null model or a
            // null field leaves the text null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fileNameField
                        viewModelFileName = viewModel.fileNameField;
                        javaLangObjectNull = (viewModelFileName) != (null);
                    }
                    updateRegistration(1, viewModelFileName);


                    if (javaLangObjectNull) {
                        // read viewModel.fileNameField.get()
                        javaLangStringFileName = viewModelFileName.get();
                    }
            }
            // 0x1c combines isLocalSave 0x4 with the viewModel and full bits. With no model the
            // flag reads false, so its negation checks the second radio button.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLocalSave
                        viewModelIsLocalSave = viewModel.isLocalSave;
                    }
                    updateRegistration(2, viewModelIsLocalSave);


                    if (viewModelIsLocalSave != null) {
                        // read viewModel.isLocalSave.get()
                        viewModelIsLocalSaveGet = viewModelIsLocalSave.get();
                    }
                    // read !viewModel.isLocalSave.get()
                    notViewModelIsLocalSaveGet = !viewModelIsLocalSaveGet;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // cancelView follows canSave through the shared enabled-alpha adapter, and it receives
            // false when there is no model.
            BindingAdapters.setEnabledAlpha(this.cancelView, viewModelCanSaveGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The two buttons always receive opposite states: the first is checked for a local
            // save and the second otherwise. The inverse listeners reverse this mapping.
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelIsLocalSaveGet);
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, notViewModelIsLocalSaveGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners are installed only on a full rebind. Passing a null plain listener
            // leaves the inverse listener as the only path that reports changes back to the model.
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, (CompoundButton.OnCheckedChangeListener)null, firstRadioListener);
            CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener)null, secondRadioListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Pushes the model's file name into the input; when fileNameField or the model is
            // missing, the text is set to null.
            TextViewBindingAdapter.setText(this.nameInput, javaLangStringFileName);
        }
    }
}
