/*
 * Keeps an annotation-info edit form in step with an AnnotationInfoEditVM and sends user input
 * back to it. executeBindings reads title, description and switchOn from the view model and
 * registers them as observed fields 0 to 2. It writes them to contentEdit, cancelButton and
 * titleText's alpha. onFieldChange and setViewModel set the dirty bits that choose which of those
 * steps run. A full rebind also attaches one text watcher and three click listeners, which call
 * onTextChanged and onItemClick, and those forward to the view model only when it is non-null.
 */
package com.tordania.pdfview.reader.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.binding2.TextChangeListener;

/**
 * Keeps the views of an annotation-info edit layout in step with an AnnotationInfoEditVM. Bits
 * 0x1, 0x2 and 0x4 mark a change in title, description and switchOn, 0x8 marks a new view model
 * and 0x10 marks a full rebind.
 */
public class AnnotationInfoEditBindingImpl extends AnnotationInfoEditBinding implements TextChangeListener.TextAndClickListener, ClickListener.ClickHandler {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static
    {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The value is the slot in the bindings array that mapBindings fills for this id, so it
        // has to match the cast of bindings[6] in the constructor.
        viewIdMap.put(R.id.rl_title, 6);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Passed to setTextWatcher as the inverse listener for contentEdit, alongside
     * titleTextWatcher.
     */
    private android.databinding.InverseBindingListener inverseTextListener = new AnnotationTextListener(this);
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged titleTextWatcher;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    /**
     * Read and cleared by executeBindings, and every write to it holds the instance lock.
     */
    private long dirtyFlags;

    public AnnotationInfoEditBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // The 7 is the size of the bindings array, slots 0 to 6, and it has to cover every index
        // read in the constructor.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private AnnotationInfoEditBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 3 is the count of observed fields, local ids 0 to 2, which line up with the
        // updateRegistration calls and the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.support.constraint.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Starts out all-dirty, though invalidateAll at the end of the constructor sets it to just
        // 0x10.
        this.dirtyFlags = -1L;
        // Each setTag(null) drops the layout tag that mapBindings used to find the view, which
        // leaves the tag free for other use.
        this.titleText.setTag(null);
        this.contentEdit.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        // setRootTag lets this binding be fetched from the root view later.
        setRootTag(root);
        // listeners
        titleTextWatcher = new TextChangeListener(this, 3);
        // Each ClickListener id comes back to onItemClick as sourceViewId and chooses which
        // view-model method is called.
        firstClickListener = new ClickListener(this, 4);
        secondClickListener = new ClickListener(this, 1);
        thirdClickListener = new ClickListener(this, 2);
        // Called last, after the listener fields are assigned, because the pass it schedules
        // attaches those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet it passes every mask in executeBindings (0x1f, 0x19, 0x1a,
                // 0x1c), so every view is refreshed and the listeners are attached again.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left unconsumed, including the -1 set in the constructor, counts as a
            // pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel, so the caller can tell that the id
     * was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BindingIds.viewModel == variableId) {
                setViewModel((com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM ViewModel) {
        // The field is set before the dirty bit, so the pass that the bit triggers reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of each of the title, description and switch masks, so swapping in a new
            // view model re-reads all three fields.
            dirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged tells observers of this binding that viewModel changed, and
        // requestRebind then schedules the pass.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local id used in updateRegistration, and the return value says
        // whether the binding became dirty.
        switch (localFieldId) {
            case 0 :
                // The casts rely on that registration: ids 0 and 1 hold an ObservableField of
                // String and id 2 holds an ObservableBoolean.
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onDescriptionChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSwitchChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> mViewModelTitle, int fieldId) {
        // Only a change notice for the whole object marks the field dirty; a notice for any other
        // property id is ignored and returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(android.databinding.ObservableField<java.lang.String> mViewModelDescription, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwitchChanged(android.databinding.ObservableBoolean mViewModelSwitch, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change flagged while the views
            // are being bound sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stay in place when a field is not read or is null: null text, and false
        // for the switch.
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelDescriptionGet = null;
        boolean viewModelSwitchGet = false;
        android.databinding.ObservableBoolean viewModelSwitch = null;
        // mViewModel is read once, so a concurrent setViewModel cannot mix two view models within
        // one pass.
        com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;

        // 0x1f covers every bit, so this block is skipped only when nothing is dirty, and each
        // inner mask is one field's bit plus 0x8 and 0x10. For example, after only description
        // changes the flags are 0x2, which passes 0x1a but not 0x19 or 0x1c, so only cancelButton
        // is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // This runs even when the value is null, so that the listener on an old view
                // model's field is dropped when the view model is replaced or cleared.
                updateRegistration(0, viewModelTitle);

                // When the field or the view model is missing, the text stays null.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.description;
                }
                // Registering local id 1 makes a later description change come back through
                // onFieldChange case 1, which sets 0x2.
                updateRegistration(1, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            // For example, a switchOn change sets 0x4, which passes only 0x1c, so only titleText's
            // alpha is recomputed.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.switchOn
                    viewModelSwitch = viewModel.switchOn;
                }
                // Local id 2 has to match the case in onFieldChange that routes to
                // onSwitchChanged.
                updateRegistration(2, viewModelSwitch);

                if (viewModelSwitch != null) {
                    // read viewModel.switchOn.get()
                    viewModelSwitchGet = viewModelSwitch.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null view model or switchOn field leaves viewModelSwitchGet at false, so titleText
            // is shown in its disabled state.
            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.titleText, viewModelSwitchGet);
        }
        // The listeners are attached only on a full rebind; a change to a single field never
        // attaches them again.
        if ((dirtyFlags & 0x10L) != 0) {

            // titleText's listener carries id 4, which onItemClick routes to onTitleClicked.
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.titleText, firstClickListener);
            // The two nulls leave the before-change and on-change callbacks unset, so only the
            // after-change callback and the inverse listener are installed.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, titleTextWatcher,
                    inverseTextListener);
            // The iconImage and saveButton listeners carry ids 1 and 2, which onItemClick maps to
            // onIconClicked and onSaveClicked.
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.iconImage, secondClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.saveButton, thirdClickListener);
        }
        // For example, setViewModel sets 0x8, which passes 0x19, 0x1a and 0x1c but not 0x10, so
        // all three values are rewritten while the listeners stay as they were.
        if ((dirtyFlags & 0x19L) != 0) {

            // contentEdit is filled from title, and the same EditText also has the text watcher
            // attached.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Unlike the other views, cancelButton takes its text from description.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewModelDescriptionGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onTextChanged(int flag, android.text.Editable textEdit) {
        // localize variables for thread safety
        com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM viewModel = mViewModel;

        // Despite its name, this flag is true when the view model is present.
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so it cannot turn null between the check and the
        // call if it is replaced at the same moment.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Forwards the edited text, and the flag argument is never consulted.
            viewModel.afterTextChanged(textEdit);
        }
    }
    /**
     * Reads mViewModel once and calls at most one handler, and makes no call when no view model is
     * set.
     */
    @Override
    public final void onItemClick(int sourceViewId, android.view.View previousUsedView) {
        // localize variables for thread safety
        com.tordania.pdfview.reader.shell.annotation.list.AnnotationInfoEditVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Any id other than 1, 2 or 4 does nothing; each listener's id comes from the constructor.
        switch(sourceViewId) {
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onIconClicked();
                }
                // The break keeps each id from falling through into the next handler.
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSaveClicked();
                }
                break;
            }
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTitleClicked();
                }
                break;
            }
        }
    }
}
