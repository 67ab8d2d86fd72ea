/*
 * Keeps the hotspot screen's views in step with a WifiHotspotVM and routes three clicks back to
 * it. Setting the model, or a change in any of its five observables, sets a bit in dirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits, re-registers on the
 * observables the current model holds, and updates only the views whose bits are set.
 * invalidateAll, called at the end of the constructor, forces the first full pass, which is also
 * the only pass that attaches the click listeners. Clicks arrive in onItemClick, keyed by the id
 * each PositionClickListener was built with.
 */
package com.tordania.pdfview.wifi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.binding.BindingAdapters;
import com.tordania.pdfview.wifi.BR;
import com.tordania.pdfview.wifi.R;
import com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotFragment;
import com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotVM;

public class WifiHotspotFragmentBinding extends WifiHotspotBaseBinding  implements com.tordania.pdfview.wifi.pdffiles.ads.PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Extra layout ids for mapBindings to collect, with the bindings array index each lands at:
     * ll_title at 8, cst_layout at 9, tv_scan_tips at 10.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final View.OnClickListener cancelClick;

    static {
        viewIdMap.put(R.id.ll_title, 8);
        viewIdMap.put(R.id.cst_layout, 9);
        viewIdMap.put(R.id.tv_scan_tips, 10);
    }

    private final View.OnClickListener sendClick;
    private final View.OnClickListener retryClick;

    private final ProgressBar progressBar;

    private final ConstraintLayout cstLayout;
    /**
     * Pending-update bits: 0x1 hotspotName, 0x2 hotspotAddress, 0x4 hotspotPassword, 0x8 isError,
     * 0x10 isReady, 0x20 the hotspot variable, 0x40 full invalidation. It starts at -1 (every bit
     * set) until invalidateAll in the constructor resets it to 0x40, and it is read and written
     * only inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public WifiHotspotFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 11 views, indexes 0 to 10, and the private constructor
        // casts them by index, so the layout and these indexes must agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private WifiHotspotFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root, kept below as cstLayout; 8, 9 and 10 come from viewIdMap. The 5 is
        // the number of observable slots, 0 to 4, used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 5 , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[3], (TextView) bindings[6]
                , (TextView) bindings[10], (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        // Resets each bound view's tag to null now that the view is held in a field.
        this.signalIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.cstLayout = (ConstraintLayout) bindings[0];
        this.cstLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.progressLayout.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClick = new PositionClickListener(this, 3);
        this.retryClick = new PositionClickListener(this, 1);
        this.sendClick = new PositionClickListener(this, 2);
        // Sets only bit 0x40, which is part of every mask in executeBindings, so the first pass
        // reads all five observables and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing loses nothing: 0x61, 0x62, 0x64, 0x68 and 0x70 all
            // contain 0x40, so every pending update is redone.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the hotspot variable belongs to this layout; any other id returns false, so the
        // caller can tell it was not applied.
        if (BR.hotspot == variableId) {
            setHotspot((WifiHotspotVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHotspot(WifiHotspotVM Hotspot) {
        // The field is written outside the lock, and only the dirty bit is set under it. Bit 0x20
        // is in each observable's mask, so a new model makes all five reads and registrations run
        // again.
        this.hotspot = Hotspot;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.hotspot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 hotspotName,
        // 1 hotspotAddress, 2 hotspotPassword, 3 isError, 4 isReady. Each handler marks that
        // slot's bit and returns true to request a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onProgressChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty. Any other property id returns
        // false and leads to no rebind; the four handlers below follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(ObservableField<String> hint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(ObservableBoolean progress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock. A change that arrives while the
        // views are being updated sets fresh bits and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each local is written to its view only under the same mask that computes it, so these
        // start values (0 is View.VISIBLE) never reach a view.
        String hotspotName = null;
        String hotspotAddress = null;
        String hotspotPassword = null;
        int progressLayoutVisibility = 0;
        int progressBarVisibility = 0;
        WifiHotspotVM hotspot = this.hotspot;

        // 0x7f covers every bit that can be set from outside. For example, an isError change gives
        // 0x08, which passes here and then only the 0x68 blocks, so only progressLayout's
        // visibility is touched.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                // read hotspot.hotspotName
                ObservableField<String> hotspotHotspotName = hotspot != null ? hotspot.hotspotName : null;
                // Moves slot 0's listener to the current model's field; with a null model the slot
                // is registered on null and hotspotName stays null.
                updateRegistration(0, hotspotHotspotName);

                if (hotspotHotspotName != null) {
                    // read hotspot.hotspotName.get()
                    hotspotName = hotspotHotspotName.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read hotspot.hotspotAddress
                ObservableField<String> hotspotHotspotAddress = hotspot != null ? hotspot.hotspotAddress : null;
                updateRegistration(1, hotspotHotspotAddress);

                if (hotspotHotspotAddress != null) {
                    // read hotspot.hotspotAddress.get()
                    hotspotAddress = hotspotHotspotAddress.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read hotspot.hotspotPassword
                ObservableField<String> hotspotHotspotPassword = hotspot != null ? hotspot.hotspotPassword : null;
                updateRegistration(2, hotspotHotspotPassword);

                if (hotspotHotspotPassword != null) {
                    // read hotspot.hotspotPassword.get()
                    hotspotPassword = hotspotHotspotPassword.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read hotspot.isError
                ObservableBoolean hotspotIsError1 = hotspot != null ? hotspot.isError : null;
                updateRegistration(3, hotspotIsError1);

                // A missing model or field reads as false, which makes progressLayout GONE; true
                // makes it VISIBLE.
                boolean hotspotIsError = hotspotIsError1 != null ? hotspotIsError1.get() : false;
                if (hotspotIsError) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }

                // read hotspot.isError.get()? View.VISIBLE : View.GONE
                progressLayoutVisibility = hotspotIsError ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read hotspot.isReady
                ObservableBoolean hotspotIsReady1 = hotspot != null ? hotspot.isReady : null;
                updateRegistration(4, hotspotIsReady1);

                // isReady true shows progressBar; false, or no model, gives GONE.
                boolean hotspotIsReady = hotspotIsReady1 != null ? hotspotIsReady1.get() : false;
                if (hotspotIsReady) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }

                // read hotspot.isReady.get()? View.VISIBLE : View.GONE
                progressBarVisibility = hotspotIsReady ? View.VISIBLE : View.GONE;
            }
        }

        // The listeners never change, so they are attached only in the full pass: signalIcon gets
        // id 1, progressLayout id 2 and actionText id 3.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setOnClick(this.signalIcon, retryClick);
            BindingAdapters.setOnClick(this.progressLayout, sendClick);
            BindingAdapters.setOnClick(this.actionText, cancelClick);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The name string, which may be null, is not shown as text; it is passed to
            // WifiHotspotFragment.setQrCodeImage with statusIcon as the target.
            WifiHotspotFragment.setQrCodeImage(this.statusIcon, hotspotName);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // hotspotPassword goes to titleText and hotspotAddress to hintText, each refreshed
            // only under its own bit, the model bit or the full bit.
            TextViewBindingAdapter.setText(this.titleText, hotspotPassword);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hotspotAddress);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Each case reads this.hotspot once; when no model is set, the click is dropped.
        switch (sourceId) {
            case 1: {
                // hotspot
                com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotVM hotspot = this.hotspot;
                // hotspot != null
                boolean hotspotJavaLangObjectNull = false;


                hotspotJavaLangObjectNull = (hotspot) != (null);
                if (hotspotJavaLangObjectNull) {


                    hotspot.goBack();
                }
                break;
            }
            case 2: {
                // hotspot
                com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotVM hotspot = this.hotspot;
                // hotspot != null
                boolean hotspotJavaLangObjectNull = false;


                hotspotJavaLangObjectNull = (hotspot) != (null);
                if (hotspotJavaLangObjectNull) {


                    hotspot.restartHotspot();
                }
                break;
            }
            case 3: {
                // hotspot
                com.tordania.pdfview.wifi.transfer.ui.hotspot.WifiHotspotVM hotspot = this.hotspot;
                // hotspot != null
                boolean hotspotJavaLangObjectNull = false;


                hotspotJavaLangObjectNull = (hotspot) != (null);
                if (hotspotJavaLangObjectNull) {


                    hotspot.showInstallTips();
                }
                break;
            }
        }
    }
}
