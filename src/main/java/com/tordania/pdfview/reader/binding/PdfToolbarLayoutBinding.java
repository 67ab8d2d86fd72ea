/*
 * Binds the reader toolbar layout, meaning the title bar, the bottom bar and a view stub, to a
 * BottomBarVM and a TitleBarVM. The constructor maps 19 view slots into MainLayoutBinding, links
 * the stub proxy to this binding and creates nine ClickListeners, each with its own source id. The
 * setters, the observable callbacks and invalidateAll set bits in mDirtyFlags. executeBindings
 * turns those bits into updates: the alpha of pageTotalText, the pageNumText state from the bottom
 * bar flag and count, and click wiring after a full invalidate. onItemClick sends each source id
 * to one action on the current model.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.BindingIds;
import com.tordania.pdfview.reader.binding2.ClickListener;
import com.tordania.pdfview.reader.shell.toolbar.bottombar.BottomBarVM;
import com.tordania.pdfview.reader.shell.toolbar.titlebar.TitleBarVM;
import com.tordania.pdfview.share.binding.BindingAdapters;

public class PdfToolbarLayoutBinding extends MainLayoutBinding implements ClickListener.ClickHandler{

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 18 are for views without binding tags, among them the title and bottom
        // containers, the stub at 13 and the upload progress views at 14 to 16. Slots 0 to 9 hold
        // the root and the tagged views.
        sViewsWithIds.put(R.id.pdf_title_space, 10);
        sViewsWithIds.put(R.id.pdf_title_bar, 11);
        sViewsWithIds.put(R.id.pdf_title_content, 12);
        sViewsWithIds.put(R.id.pdf_decrypt_stub, 13);
        sViewsWithIds.put(R.id.ll_upload_wps_progress_text, 14);
        sViewsWithIds.put(R.id.tv_upload_wps_cloud_progress, 15);
        sViewsWithIds.put(R.id.tv_upload_wps_cancel, 16);
        sViewsWithIds.put(R.id.pdf_bottom_bar, 17);
        sViewsWithIds.put(R.id.pdf_bottom_content, 18);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout rootView;


    public PdfToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 19 covers slots 0 to 18. The 2 passed to the superclass below is the number of
        // observable fields tracked, ids 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, sViewsWithIds));
    }

    private PdfToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13 is wrapped in a ViewStubProxy instead of being cast directly, so the stub's
        // layout can be inflated later.
        super(bindingComponent, root, 2, (TextView) bindings[7], (LinearLayout) bindings[14], (TextView) bindings[8], (ImageView) bindings[5], (FrameLayout) bindings[17], (LinearLayout) bindings[18], (ImageView) bindings[1], new ViewStubProxy((ViewStub) bindings[13]), (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (FrameLayout) bindings[11], (ConstraintLayout) bindings[12], (View) bindings[10], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[15]);
        this.pageTotalText.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.pageNumText.setTag(null);
        this.menuIcon.setTag(null);
        this.nextIcon.setTag(null);
        // The proxy is linked to this binding so that, once inflated, its binding can be run from
        // the end of executeBindings.
        this.toolbar.setContainingBinding(this);
        this.prevIcon.setTag(null);
        this.pageInfoIcon.setTag(null);
        this.bookmarkIcon.setTag(null);
        this.leftText.setTag(null);
        this.centerText.setTag(null);
        this.setRootTag(root);
        // Each listener carries only its source id. onItemClick switches on that id, so the action
        // a view triggers depends on the id number and not on the listener field's name.
        this.titleSpaceClickListener = new ClickListener(this, 7);
        this.titleBackClickListener = new ClickListener(this, 5);
        this.titleMoreClickListener = new ClickListener(this, 3);
        this.titleShareClickListener = new ClickListener(this, 1);
        this.bottomFirstClickListener = new ClickListener(this, 8);
        this.bottomSecondClickListener = new ClickListener(this, 6);
        this.bottomThirdClickListener = new ClickListener(this, 4);
        this.bottomFourthClickListener = new ClickListener(this, 2);
        this.bottomFifthClickListener = new ClickListener(this, 9);

        // This sets the flags to 16, and that bit alone leads executeBindings to register the
        // observables, compute alpha and attach all nine click listeners.
        this.invalidateAll();
    }

    @Override
    public void setBottomBarVM(BottomBarVM vm) {
        this.bottomBarVM = vm;
        synchronized (this) {
            // Bit 4 is inside masks 23 and 21, so a new bottom model makes the next pass re-read
            // and re-register both of its observables.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.bottomBarVM);
        super.requestRebind();
    }

    @Override
    public void setTitleBarVM(TitleBarVM vm) {
        this.titleBarVM = vm;
        synchronized (this) {
            // Bit 8 is in no mask that executeBindings tests, so setting the title model updates
            // no view. The click cases read titleBarVM when they run.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.titleBarVM);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Full rebind: bit 16 by itself, which every mask in executeBindings includes.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.bottomBarVM == variableId) {
            setBottomBarVM((BottomBarVM) variable);
            return true;
        } else if (BindingIds.titleBarVM == variableId) {
            setTitleBarVM((TitleBarVM) variable);
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 is the bottom
        // bar flag and 1 the bottom bar count.
        switch (localFieldId) {
            case 0:
                return onChangeBottomBarFlag((ObservableBoolean) object, fieldId);

            case 1:
                return onChangeBottomBarCount((ObservableInt) object, fieldId);

        }
        return false;
    }

    private boolean onChangeBottomBarFlag(ObservableBoolean bottomBarFlag, int fieldId) {
        // Only whole-value change notifications (_all) mark bit 1 and ask for a rebind; any other
        // field id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomBarCount(ObservableInt bottomBarCount, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                // Bit 2 is in mask 23 but not in 21, so a count change refreshes pageNumText and
                // leaves the alpha alone.
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits set by a concurrent setter or observable after this point stay in mDirtyFlags
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BottomBarVM bottomBarVM = this.bottomBarVM;

        float bottomBarFlagViewAlpha1 = 0.0F;
        boolean bottomBarFlag = false;
        ObservableBoolean bottomBarFlag1 = null;
        int bottomBarCount = 0;
        TitleBarVM titleBarVM = this.titleBarVM;
        ObservableInt bottomBarCount1 = null;
        // Mask 23 is 16|4|2|1: a full invalidate, a new bottom model, or a change to either
        // observable.
        if ((23 & dirtyFlags) != 0) {
            if (bottomBarVM != null) {

                bottomBarFlag1 = bottomBarVM.bottomBarFlag;
                bottomBarCount1 = bottomBarVM.bottomBarCount;
            }
            // Registering under ids 0 and 1 sends later changes to onFieldChange. With a null
            // model, null is registered, which drops any listener on the previous model's
            // observables.
            this.updateRegistration(0, bottomBarFlag1);
            this.updateRegistration(1, bottomBarCount1);

            if (bottomBarFlag1 != null) {
                bottomBarFlag = bottomBarFlag1.get();
            }
            // Mask 21 leaves out bit 2, so only a flag change, a new model or a full invalidate
            // recomputes alpha. For example, a flag of true gives 0.5 and false gives 1.0. Bits 32
            // and 64 record the branch taken and are not read again.
            if ((21 & dirtyFlags) != 0) {
                if (bottomBarFlag) {
                    dirtyFlags |= 64L;
                    bottomBarFlagViewAlpha1 = 0.5F;
                } else {
                    dirtyFlags |= 32L;
                    bottomBarFlagViewAlpha1 = 1.0F;
                }
            }

            if (bottomBarCount1 != null) {
                bottomBarCount = bottomBarCount1.get();
            }
        }

        // View.setAlpha is called only on platform builds of API 11 or later.
        if ((21 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.pageTotalText.setAlpha(bottomBarFlagViewAlpha1);
        }

        // Bit 16 comes only from invalidateAll, so the nine click listeners are attached after a
        // full invalidate, such as the one in the constructor.
        if ((16 & dirtyFlags) != 0) {
            BindingAdapters.setOnClick(this.pageTotalText, this.titleSpaceClickListener);
            BindingAdapters.setOnClick(this.pageNumText, this.bottomFirstClickListener);
            BindingAdapters.setOnClick(this.menuIcon, this.titleBackClickListener);
            BindingAdapters.setOnClick(this.nextIcon, this.titleShareClickListener);
            BindingAdapters.setOnClick(this.prevIcon, this.bottomFourthClickListener);
            BindingAdapters.setOnClick(pageInfoIcon, this.bottomThirdClickListener);
            BindingAdapters.setOnClick(bookmarkIcon, this.titleMoreClickListener);
            BindingAdapters.setOnClick(leftText, this.bottomSecondClickListener);
            BindingAdapters.setOnClick(centerText, this.bottomFifthClickListener);
        }

        if ((dirtyFlags & 23L) != 0) {
            // The flag, the accent colour and the count are passed to the adapter together. A null
            // model or observable passes false and 0.
            BindingAdapters.menuItemDecide(this.pageNumText, bottomBarFlag, ViewDataBinding.getColorFromResource(this.pageNumText, R.color.colorAccent), bottomBarCount);
        }
        // getBinding is non-null only after the stub has been inflated, and until then nothing is
        // run for it.
        if (toolbar.getBinding() != null) {
            executeBindingsOn(toolbar.getBinding());
        }
    }

    private final View.OnClickListener titleSpaceClickListener;
    private final View.OnClickListener titleBackClickListener;
    private final View.OnClickListener titleMoreClickListener;
    private final View.OnClickListener titleShareClickListener;
    private final View.OnClickListener bottomFirstClickListener;
    private final View.OnClickListener bottomSecondClickListener;
    private final View.OnClickListener bottomThirdClickListener;
    private final View.OnClickListener bottomFourthClickListener;
    private final View.OnClickListener bottomFifthClickListener;

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Each case reads the current model, and a null model turns the click into a no-op. Views
        // map to ids as follows: pageTotalText 7, pageNumText 8, menuIcon 5, nextIcon 1, prevIcon 2,
        // pageInfoIcon 4, bookmarkIcon 3, leftText 6, centerText 9.
        switch (sourceId) {
            case 9: {
                BottomBarVM bottomBarVM = this.bottomBarVM;
                if (bottomBarVM != null) {
                    bottomBarVM.fifthAction();
                }
                break;
            }
            case 8: {
                BottomBarVM bottomBarVM = this.bottomBarVM;
                if (bottomBarVM != null) {
                    bottomBarVM.firstAction();
                }
                break;
            }
            case 7: {
                BottomBarVM bottomBarVM = this.bottomBarVM;
                if (bottomBarVM != null) {
                    bottomBarVM.spaceAction();
                }
                break;
            }
            case 6: {
                BottomBarVM bottomBarVM = this.bottomBarVM;
                if (bottomBarVM != null) {
                    bottomBarVM.secondAction();
                }
                break;
            }
            case 5: {
                TitleBarVM titleBarVM = this.titleBarVM;
                if (titleBarVM != null) {
                    titleBarVM.showDocumentProperties();
                }
                break;
            }
            case 4: {
                TitleBarVM titleBarVM = this.titleBarVM;
                if (titleBarVM != null) {
                    titleBarVM.showOutline();
                }
                break;
            }
            case 3: {
                TitleBarVM titleBarVM = this.titleBarVM;
                if (titleBarVM != null) {
                    titleBarVM.openSearch();
                }
                break;
            }
            case 2: {
                TitleBarVM titleBarVM = this.titleBarVM;
                if (titleBarVM != null) {
                    // This is the only action that receives the clicked view.
                    titleBarVM.onMoreClicked(callbackView);
                }
                break;
            }
            case 1: {
                TitleBarVM titleBarVM = this.titleBarVM;
                if (titleBarVM != null) {
                    titleBarVM.closeActivity();
                }
                break;
            }
        }
    }
}
