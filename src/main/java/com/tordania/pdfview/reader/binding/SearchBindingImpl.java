/*
 * Keeps the search bar's views in step with a SearchViewModel and sends clicks and typed text back
 * to it. Observable changes and setViewModel only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads each observable whose own bit, the model bit
 * or the full-refresh bit is set, and updates the matching views. The query is bound both ways:
 * executeBindings writes it into searchInput, and SearchTextInverseListener writes edits back.
 * Five ClickListener objects, installed on a full refresh, all call onItemClick with their source
 * id.
 */
package com.tordania.pdfview.reader.binding;

import com.tordania.pdfview.reader.BR;
import com.tordania.pdfview.reader.R;

public class SearchBindingImpl extends SearchBinding implements com.tordania.pdfview.reader.binding2.ClickListener.ClickHandler {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.FrameLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchTextListener = new SearchTextInverseListener(this);

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only search_top is found by id. It lands in bindings[9], which becomes optionsLayout;
        // the other views are located through their layout tags.
        sViewsWithIds.put(R.id.search_top, 9);
    }
    /**
     * Bits 0x1 to 0x20 mark changes in registration slots 0 to 5, 0x40 marks a new view model and
     * 0x80 a full refresh. The -1 start keeps hasPendingBindings true until invalidateAll narrows
     * the value to 0x80.
     */
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 10 entries cover binding indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Six observable slots, 0 to 5, one for each updateRegistration call in executeBindings.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
        );
        // The tags that mapBindings used to find these views are cleared now that the views are
        // held in fields.
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.searchIcon.setTag(null);
        this.searchInput.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 4);
        mCallback1 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 1);
        mCallback5 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 5);
        mCallback3 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 3);
        mCallback2 = new com.tordania.pdfview.reader.binding2.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by 0x80. Every mask in executeBindings contains that
            // bit, so the next pass rebuilds every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the initial all-ones value, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only viewModel belongs to this layout. Any other id returns false, so the caller knows
        // it was not applied.
        if (com.tordania.pdfview.reader.BR.viewModel == variableId) {
            setViewModel((com.tordania.pdfview.reader.shell.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.tordania.pdfview.reader.shell.search.SearchViewModel viewModel) {
        // Bit 0x40 is in all six per-observable masks. A new model therefore re-reads every
        // observable and re-registers each slot on the new model's fields.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.tordania.pdfview.reader.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match updateRegistration in executeBindings: 0 is hasResult, 1 is
        // searching, 2 is visible, 3 is query, and 4 and 5 are hasResult again. Unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSearching(((android.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeViewModelMIsRegex(((android.databinding.ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeViewModelMIsWholeWord(((android.databinding.ObservableBoolean) object), fieldId);
            case 3 :
                // Unchecked generic cast; slot 3 is always registered with viewModel.query.
                return onChangeViewModelMQuery(((android.databinding.ObservableField<java.lang.String>) object), fieldId);
            case 4 :
                return onChangeViewModelMIsEmptyState(((android.databinding.ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeViewModelMMatchCase(((android.databinding.ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMSearching(android.databinding.ObservableBoolean ViewModelMSearching, int fieldId) {
        // Only BR._all, the id sent when the whole observable changes, marks the slot dirty. Any
        // other field id returns false, so the base class does not rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsRegex(android.databinding.ObservableBoolean ViewModelMIsRegex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsWholeWord(android.databinding.ObservableBoolean ViewModelMIsWholeWord, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMQuery(android.databinding.ObservableField<java.lang.String> ViewModelMQuery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsEmptyState(android.databinding.ObservableBoolean ViewModelMIsEmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMMatchCase(android.databinding.ObservableBoolean ViewModelMMatchCase, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives mid-pass therefore
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.reader.shell.search.SearchViewModel viewModel = mViewModel;
        android.databinding.ObservableBoolean viewModelMSearching = null;
        int viewModelMIsEmptyStateViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelMQueryGet = null;
        int viewModelMIsRegexViewVISIBLEViewGONE = 0;
        boolean viewModelMIsWholeWordGet = false;
        boolean viewModelMMatchCaseGet = false;
        boolean viewModelMIsRegexGet = false;
        int viewModelMMatchCaseViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelMIsEmptyStateGet = false;
        boolean viewModelMQueryGetLength0 = false;
        int viewModelMQueryGetLength0ViewVISIBLEViewINVISIBLE = 0;
        int viewModelMSearchingViewVISIBLEViewINVISIBLE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelMQuery = null;
        int viewModelMIsWholeWordViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelMMatchCase = null;
        android.databinding.ObservableBoolean viewModelMIsEmptyState = null;
        boolean viewModelMSearchingGet = false;
        android.databinding.ObservableBoolean viewModelMIsRegex = null;
        android.databinding.ObservableBoolean viewModelMIsWholeWord = null;

        // Example: an edit to query marks 0x8, so only the 0xc8 block runs. query is re-read and
        // clearButton, searchIcon and searchInput are refreshed, while every other view keeps its
        // state.
        if ((dirtyFlags & 0xffL) != 0) {


                // nextButton is VISIBLE when hasResult is true and INVISIBLE otherwise. With a
                // null model the observable stays null, the slot is cleared and the value defaults
                // to false, so the button is INVISIBLE.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasResult
                            viewModelMSearching = viewModel.hasResult;
                        }
                        updateRegistration(0, viewModelMSearching);


                        if (viewModelMSearching != null) {
                            // read viewModel.hasResult.get()
                            viewModelMSearchingGet = viewModelMSearching.get();
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelMSearchingGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModel.hasResult.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelMSearchingViewVISIBLEViewINVISIBLE = viewModelMSearchingGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
                // searching drives mboundView8 to GONE rather than INVISIBLE when false, so that
                // view gives up its layout space.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.searching
                            viewModelMIsRegex = viewModel.searching;
                        }
                        updateRegistration(1, viewModelMIsRegex);


                        if (viewModelMIsRegex != null) {
                            // read viewModel.searching.get()
                            viewModelMIsRegexGet = viewModelMIsRegex.get();
                        }
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelMIsRegexGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewModel.searching.get() ? View.VISIBLE : View.GONE
                        viewModelMIsRegexViewVISIBLEViewGONE = viewModelMIsRegexGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // visible switches mboundView0 between VISIBLE and GONE; with a null model the
                // value is false and the view is GONE.
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelMIsWholeWord = viewModel.visible;
                        }
                        updateRegistration(2, viewModelMIsWholeWord);


                        if (viewModelMIsWholeWord != null) {
                            // read viewModel.visible.get()
                            viewModelMIsWholeWordGet = viewModelMIsWholeWord.get();
                        }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelMIsWholeWordGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                        viewModelMIsWholeWordViewVISIBLEViewGONE = viewModelMIsWholeWordGet ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // A null query counts as length 0. An empty or null query gives false, so
                // clearButton is INVISIBLE and searchIcon gets false. A query such as "pdf" gives
                // true, which shows clearButton and passes true to setEnabledAlpha.
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.query
                            viewModelMQuery = viewModel.query;
                        }
                        updateRegistration(3, viewModelMQuery);


                        if (viewModelMQuery != null) {
                            // read viewModel.query.get()
                            viewModelMQueryGet = viewModelMQuery.get();
                        }


                        // read ((viewModel.query.get()!=null)?viewModel.query.get().length():0) > 0
                        viewModelMQueryGetLength0 = ((viewModelMQueryGet != null) ? viewModelMQueryGet.length() : 0) > 0;
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelMQueryGetLength0) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }


                        // read (((viewModel.query.get()!=null)?viewModel.query.get().length():0) > 0)?View.VISIBLE:View.INVISIBLE
                        viewModelMQueryGetLength0ViewVISIBLEViewINVISIBLE = viewModelMQueryGetLength0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
                // The same hasResult observable is registered in slots 0, 4 and 5. One change to
                // it marks 0x1, 0x10 and 0x20, which updates nextButton, mboundView5 and
                // prevButton together.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasResult
                            viewModelMIsEmptyState = viewModel.hasResult;
                        }
                        updateRegistration(4, viewModelMIsEmptyState);


                        if (viewModelMIsEmptyState != null) {
                            // read viewModel.hasResult.get()
                            viewModelMIsEmptyStateGet = viewModelMIsEmptyState.get();
                        }
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelMIsEmptyStateGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read viewModel.hasResult.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelMIsEmptyStateViewVISIBLEViewINVISIBLE = viewModelMIsEmptyStateGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasResult
                            viewModelMMatchCase = viewModel.hasResult;
                        }
                        updateRegistration(5, viewModelMMatchCase);


                        if (viewModelMMatchCase != null) {
                            // read viewModel.hasResult.get()
                            viewModelMMatchCaseGet = viewModelMMatchCase.get();
                        }
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelMMatchCaseGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewModel.hasResult.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelMMatchCaseViewVISIBLEViewINVISIBLE = viewModelMMatchCaseGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
        }
        // A full refresh installs the click listeners, a 255-character input limit and the text
        // watcher that feeds the inverse listener. None of these depends on the model, so bit 0x40
        // alone does not reinstall them.
        if ((dirtyFlags & 0x80L) != 0) {

            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.backButton, mCallback1);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.clearButton, mCallback2);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.searchIcon, mCallback3);
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.searchInput, 255);
            // Only the inverse listener is set. The three typed nulls select this overload and
            // leave the before, on and after callbacks empty.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.nextButton, mCallback5);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.prevButton, mCallback4);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.clearButton.setVisibility(viewModelMQueryGetLength0ViewVISIBLEViewINVISIBLE);
            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.searchIcon, viewModelMQueryGetLength0);
            // TextViewBindingAdapter.setText skips the update when the content already matches.
            // Writing back text that came from the user's own edit therefore does not reset the
            // field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelMQueryGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView0.setVisibility(viewModelMIsWholeWordViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView5.setVisibility(viewModelMIsEmptyStateViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView8.setVisibility(viewModelMIsRegexViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.nextButton.setVisibility(viewModelMSearchingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.prevButton.setVisibility(viewModelMMatchCaseViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read once, so each case tests and calls the same reference. A click that
        // arrives while the model is null is ignored.
        com.tordania.pdfview.reader.shell.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // viewModel.onBackClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                // viewModel.onClearClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClearClicked();
                }
                break;
            }
            case 3: {
                // viewModel.onSearchAction()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSearchAction();
                }
                break;
            }
            case 4: {
                // viewModel.onPrevClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPrevClicked();
                }
                break;
            }
            case 5: {
                // viewModel.onNextClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }
}
