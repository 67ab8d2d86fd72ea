/*
 * Binds the thumbnail select screen to a ThumbnailSelectVM and a SelectPicBottomBarVM. mapBindings
 * fills a twelve-slot array, and the private constructor passes eleven slots to the parent, keeps
 * slot 3, creates seven ClickListener objects with ids 1 to 7 and requests a full pass.
 * executeBindings reads the bottom bar's checked and hasSelection observables and registers them
 * as local fields 0 and 1. From them it derives the check drawable, the title colour and the alpha
 * of two texts, while onFieldChange turns later changes into dirty bits. Clicks return through
 * onItemClick, which calls the view model chosen by listener id.
 */
package com.tordania.pdfview.reader.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding2.ClickListener;

/**
 * Binds the thumbnail select screen to two view models. Bits 0x1 and 0x2 mark changes to
 * bottomBarVm.selected and bottomBarVm.bottomEnabled, 0x4 marks selectVm, 0x8 marks bottomBarVm
 * and 0x10 marks a full rebind.
 */
public class ThumbnailSelectBindingImpl extends ThumbnailSelectBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static
    {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The slots 8 to 11 set here must match the indices cast in the constructor.
        viewIdMap.put(R.id.preview_title_bar, 8);
        viewIdMap.put(R.id.tv_title, 9);
        viewIdMap.put(R.id.recycler_content, 10);
        viewIdMap.put(R.id.preview_bottom_bar, 11);
    }

    /**
     * Slot 3 is not passed to the parent constructor, so this class keeps the reference in order
     * to clear its tag.
     */
    @NonNull
    private final android.widget.FrameLayout previewContainer;
    /**
     * Id 6, attached to selectAllText; onItemClick sends it to bottomBarVm.onPreviewClicked.
     */
    private final android.view.View.OnClickListener selectAllClickListener;
    /**
     * Id 4, attached to previewImage; onItemClick sends it to bottomBarVm.onCheckClicked.
     */
    private final android.view.View.OnClickListener previewClickListener;
    /**
     * Id 1, attached to titleBar; onItemClick sends it to bottomBarVm.onPageShown.
     */
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Id 7, attached to deleteText; onItemClick sends it to bottomBarVm.onShareClicked.
     */
    private final android.view.View.OnClickListener checkClickListener;
    /**
     * Id 5, attached to titleText; onItemClick sends it to bottomBarVm.onCheckClicked.
     */
    private final android.view.View.OnClickListener confirmClickListener;
    /**
     * Id 3, attached to backIcon; onItemClick sends it to selectVm.onColumnClicked.
     */
    private final android.view.View.OnClickListener deleteClickListener;
    /**
     * Id 2, attached to checkIcon; onItemClick sends it to selectVm.goBack.
     */
    private final android.view.View.OnClickListener sendClickListener;
    /**
     * A bit set shared by the setters, the observable callbacks and executeBindings, always read
     * and written under the binding's lock. After construction only bits 0x1 to 0x10 are set here;
     * 0x20 and 0x40 exist only on executeBindings' local copy.
     */
    private long dirtyFlags;

    public ThumbnailSelectBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // The 12 is the size of the array, slots 0 to 11.
        this(bindingComponent, root, android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private ThumbnailSelectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // There are 2 observed fields, local ids 0 and 1, which are selected and bottomEnabled.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (com.tordania.pdfview.share.ui.widgets.view.KImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.support.constraint.ConstraintLayout) bindings[8]
                , (com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView) bindings[10]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
        );
        // invalidateAll at the end of the constructor overwrites this with 0x10, which still
        // passes every mask, so the first pass is a full one.
        this.dirtyFlags = -1L;
        this.selectAllText.setTag(null);
        this.deleteText.setTag(null);
        this.previewImage.setTag(null);
        this.checkIcon.setTag(null);
        this.backIcon.setTag(null);
        this.previewContainer = (android.widget.FrameLayout) bindings[3];
        this.previewContainer.setTag(null);
        this.titleBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        selectAllClickListener = new ClickListener(this, 6);
        // As with every listener here, the id argument, not the field name, selects the case in
        // onItemClick.
        previewClickListener = new ClickListener(this, 4);
        backClickListener = new ClickListener(this, 1);
        checkClickListener = new ClickListener(this, 7);
        confirmClickListener = new ClickListener(this, 5);
        deleteClickListener = new ClickListener(this, 3);
        sendClickListener = new ClickListener(this, 2);
        // Must run after all seven listeners exist, because the 0x10 pass it requests hands each
        // of them to setOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Passes every mask in executeBindings, so all views are refreshed and all
                // listeners attached.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings takes the flags, including right after construction
            // when 0x10 is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for any id other than these two.
            if (BindingIds.SelectVm == variableId) {
                // The cast throws ClassCastException for a value of another type instead of
                // returning false.
                setSelectVm((com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select.ThumbnailSelectVM) variable);
            }
            else if (BindingIds.bottomBarVm == variableId) {
                setBottomBarVm((com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSelectVm(@Nullable com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select.ThumbnailSelectVM SelectVm) {
        this.mSelectVm = SelectVm;
        synchronized(this) {
            // The 0x4 bit is in none of the masks in executeBindings, so setting selectVm only
            // queues a pass; the click handlers read the new value directly.
            dirtyFlags |= 0x4L;
        }
        // Notified before requestRebind, so observers of SelectVm see the new value before the
        // next pass is scheduled.
        notifyPropertyChanged(BindingIds.SelectVm);
        super.requestRebind();
    }
    @Override
    public void setBottomBarVm(@Nullable com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM BottomBarVm) {
        this.mBottomBarVm = BottomBarVm;
        synchronized(this) {
            // 0x8 is part of both the 0x19 and 0x1a masks, so a new bottomBarVm refreshes the
            // check image, the title colour and the enabled alpha.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.bottomBarVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the slots that executeBindings gives to updateRegistration for
        // bottomBarVm.checked and bottomBarVm.hasSelection; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onBottomEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedChanged(android.databinding.ObservableBoolean BottomBarVmSelected, int fieldId) {
        // Only a notification for BindingIds._all marks bit 0x1, and returning true lets the
        // library schedule a rebind; any other field id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBottomEnabledChanged(android.databinding.ObservableBoolean BottomBarVmBottomEnabled, int fieldId) {
        // Same rule as onSelectedChanged, but it marks bit 0x2, which feeds the 0x1a mask that
        // controls the enabled alpha.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Holds the check drawable for previewImage; it is assigned only inside the 0x19 block and
        // applied only under the same mask.
        android.graphics.drawable.Drawable bottomBarVmSelectedGetPublicCheckboxSelectViewDataBindinggetDrawableFromResourcePreviewImageViewDataBindinggetDrawableFromResourcePublicCheckboxUnselect = null;
        android.databinding.ObservableBoolean bottomBarBottomEnabled = null;
        com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select.ThumbnailSelectVM selectVm = mSelectVm;
        // Chooses the title colour; it stays false when bottomBarVm or its checked field is null.
        boolean viewModelSelectedGetPublicThemeBlueSelectViewDataBindinggetColorFromResourceTextViewTitleTextgetPdfConvertPicBottomTextColorViewDataBindinggetColorFromResourceTitleText = false;
        boolean bottomBarBottomEnabledGet = false;
        com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM bottomBarVm = mBottomBarVm;
        boolean bottomBarSelectedGet = false;
        android.databinding.ObservableBoolean bottomBarSelected = null;

        // 0x1b is the union of 0x19 and 0x1a, so the observables are read only if a later block
        // will use them. Example: after only setSelectVm the flags are 0x4, this test fails, and
        // the pass changes nothing.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 matches a change of checked (0x1), a new bottomBarVm (0x8) or a full rebind
            // (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (bottomBarVm != null) {
                    // read bottomBarVm.selected
                    bottomBarSelected = bottomBarVm.checked;
                }
                // This also runs with null, so it drops the registration left from an earlier
                // bottomBarVm.
                updateRegistration(0, bottomBarSelected);

                if (bottomBarSelected != null) {
                    // read bottomBarVm.selected.get()
                    bottomBarSelectedGet = bottomBarSelected.get();
                }

                // The bits 0x20 and 0x40 are set only on the local copy and are never tested
                // afterwards.
                if(bottomBarSelectedGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                    // selects between the blue and the default bottom text colour for the title
                    viewModelSelectedGetPublicThemeBlueSelectViewDataBindinggetColorFromResourceTextViewTitleTextgetPdfConvertPicBottomTextColorViewDataBindinggetColorFromResourceTitleText = bottomBarSelectedGet;
                    // read bottomBarVm.selected.get() ? getDrawableFromResource(previewImage, R.drawable.public_checkbox_select) : getDrawableFromResource(previewImage, R.drawable.public_checkbox_unselect)
                    bottomBarVmSelectedGetPublicCheckboxSelectViewDataBindinggetDrawableFromResourcePreviewImageViewDataBindinggetDrawableFromResourcePublicCheckboxUnselect = bottomBarSelectedGet ? getDrawableFromResource(this.previewImage, R.drawable.public_checkbox_select) : getDrawableFromResource(this.previewImage, R.drawable.public_checkbox_unselect);
            }
            // 0x1a matches a change of hasSelection (0x2), a new bottomBarVm (0x8) or a full
            // rebind (0x10); it is tested independently of 0x19, so both registrations can update
            // in one pass.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (bottomBarVm != null) {
                    // read bottomBarVm.bottomEnabled
                    bottomBarBottomEnabled = bottomBarVm.hasSelection;
                }
                // Registers hasSelection as local field 1, which onFieldChange routes to
                // onBottomEnabledChanged.
                updateRegistration(1, bottomBarBottomEnabled);

                if (bottomBarBottomEnabled != null) {
                    // read bottomBarVm.bottomEnabled.get()
                    bottomBarBottomEnabledGet = bottomBarBottomEnabled.get();
                }
            }
        }
        // Uses the same mask as the reading block above, so bottomBarBottomEnabledGet has always
        // been computed whenever it is applied here.
        if ((dirtyFlags & 0x1aL) != 0) {

            // A missing bottomEnabled leaves both texts at the disabled alpha.
            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.selectAllText, bottomBarBottomEnabledGet);
            com.tordania.pdfview.share.binding.BindingAdapters.setEnabledAlpha(this.deleteText, bottomBarBottomEnabledGet);
        }
        // Only a full rebind attaches listeners; they read the view models at click time, so a new
        // model never needs them reattached.
        if ((dirtyFlags & 0x10L) != 0) {

            // Each listener's id decides its action in onClick. For example, deleteText gets id 7
            // (onShareClicked) and backIcon gets id 3 (onColumnClicked).
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.selectAllText, selectAllClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.deleteText, checkClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.previewImage, previewClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.checkIcon, sendClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.backIcon, deleteClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.titleBar, backClickListener);
            com.tordania.pdfview.share.binding.BindingAdapters.setOnClick(this.titleText, confirmClickListener);
        }
        // Example: with checked true, previewImage gets public_checkbox_select and titleText the
        // first colour; with checked false or no bottomBarVm, it gets public_checkbox_unselect and
        // the second colour.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.previewImage, bottomBarVmSelectedGetPublicCheckboxSelectViewDataBindinggetDrawableFromResourcePreviewImageViewDataBindinggetDrawableFromResourcePublicCheckboxUnselect);
            // The flag picks between the first colour (selected) and the second (not selected)
            // passed to setSelectedColors.
            com.tordania.pdfview.share.binding.BindingAdapters.setSelectedColors(this.titleText, viewModelSelectedGetPublicThemeBlueSelectViewDataBindinggetColorFromResourceTextViewTitleTextgetPdfConvertPicBottomTextColorViewDataBindinggetColorFromResourceTitleText, getColorFromResource(this.titleText, R.color.public_theme_blue_select), getColorFromResource(this.titleText, R.color.pdf_convert_pic_bottom_text_color));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceViewId, android.view.View previousUsedView) {
        // localize variables for thread safety
        // bottomBarVm != null
        boolean bottomBarVmJavaLangObjectNull = false;
        // selectVm
        com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select.ThumbnailSelectVM selectVm = mSelectVm;
        // bottomBarVm
        com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM bottomBarVm = mBottomBarVm;
        // selectVm != null
        boolean selectVmJavaLangObjectNull = false;



        // Ids 4 and 5 both call onCheckClicked. Any id outside 1 to 7 does nothing.
        switch(sourceViewId) {
            // Cases 1 and 4 to 7 go to bottomBarVm and cases 2 and 3 to selectVm, and each does
            // nothing if that model is null; both models were copied into locals at entry, so a
            // concurrent setter cannot null them between the check and the call.
            case 1: {

                bottomBarVmJavaLangObjectNull = (bottomBarVm) != (null);
                if (bottomBarVmJavaLangObjectNull) {



                    // Example: a tap on titleBar arrives with id 1 from backClickListener and ends
                    // here.
                    bottomBarVm.onPageShown();
                }
                break;
            }
            case 2: {

                selectVmJavaLangObjectNull = (selectVm) != (null);
                if (selectVmJavaLangObjectNull) {



                    // Reached from checkIcon, whose sendClickListener carries id 2.
                    selectVm.goBack();
                }
                break;
            }
            case 3: {

                selectVmJavaLangObjectNull = (selectVm) != (null);
                if (selectVmJavaLangObjectNull) {



                    selectVm.onColumnClicked();
                }
                break;
            }
            case 4: {

                bottomBarVmJavaLangObjectNull = (bottomBarVm) != (null);
                if (bottomBarVmJavaLangObjectNull) {



                    bottomBarVm.onCheckClicked();
                }
                break;
            }
            case 5: {

                bottomBarVmJavaLangObjectNull = (bottomBarVm) != (null);
                if (bottomBarVmJavaLangObjectNull) {



                    bottomBarVm.onCheckClicked();
                }
                break;
            }
            case 6: {

                bottomBarVmJavaLangObjectNull = (bottomBarVm) != (null);
                if (bottomBarVmJavaLangObjectNull) {



                    bottomBarVm.onPreviewClicked();
                }
                break;
            }
            case 7: {

                bottomBarVmJavaLangObjectNull = (bottomBarVm) != (null);
                if (bottomBarVmJavaLangObjectNull) {



                    bottomBarVm.onShareClicked();
                }
                break;
            }
        }
    }
}
