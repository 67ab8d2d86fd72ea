/*
 * Binds a VersionInfo to the version screen. setVersion marks bit 0x1 dirty and requests a rebind,
 * and executeBindings reads the title and subtitle and writes them to the title and the private
 * subtitle text views. Slots 0 to 2 (container, subtitle, title) are outside the id table, and
 * slots 3 to 6 are found by id. invalidateAll sets bit 0x2 so the first bind also runs the text
 * update, passing null text when no VersionInfo has been set.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class VersionPageBindingImpl extends VersionPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids start at slot 3 because slots 0 to 2 hold the views the constructor reads as
        // container, subtitle and title.
        sViewsWithIds.put(R.id.tv_not_yet, 3);
        sViewsWithIds.put(R.id.max_scroll_view, 4);
        sViewsWithIds.put(R.id.tv_version_wifi_button, 5);
        sViewsWithIds.put(R.id.tv_wifi, 6);
    }
    // views
    private final AppCompatTextView subtitle;

    public VersionPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: three views outside the id table plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VersionPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container. title is slot 2, even though it is passed first to match
        // the base parameter order.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.tordania.pdfview.share.ui.widgets.view.MaxHeightScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views outside the id table have their tags cleared. The subtitle is kept
        // privately because the base class has no field for it.
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitle = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. executeBindings tests the mask 0x3, so either this bit or
                // the version bit triggers the text update.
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
        // For id 38 the value is cast to VersionInfo, and any other type throws
        // ClassCastException. Other ids return false.
        if (38 == variableId) {
            setVersion((com.tordania.pdfview.bootpage.version.VersionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersion(com.tordania.pdfview.bootpage.version.VersionInfo Version) {
        this.version = Version;
        synchronized(this) {
            // Bit 0x1 is ORed in, so a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // The notification uses the same id 38 that setVariable matches, and then the rebind that
        // runs executeBindings is scheduled.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordania.pdfview.bootpage.version.VersionInfo version = this.version;
        java.lang.String versionB = null;
        java.lang.String versionA = null;

        // The mask 0x3 covers both bits. For example, after construction the flags are 0x2, and
        // 0x2 & 0x3 = 2, so the block runs; with a null version both strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                // Skipping the getters on null leaves versionA and versionB null, and that null is
                // what the text views then receive.
                if (version != null) {
                    // read version.getSubtitle()
                    versionB = version.getSubtitle();
                    // read version.getTitle()
                    versionA = version.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title gets getTitle and the subtitle gets getSubtitle, each passed to the
            // adapter as read, including null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, versionA);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, versionB);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): null
    flag mapping end*/
}
