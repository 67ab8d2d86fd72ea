/*
 * Data binding for a scrolling version page that shows a VersionInfo's title and version name in
 * two text views. The constructor maps six views from the layout, then invalidateAll marks the
 * binding dirty and requests a rebind. setVersion, reached directly or through setVariable with id
 * 38, sets another dirty bit and requests a rebind. executeBindings later clears the bits and
 * pushes both texts into the views. dirtyFlags is the only shared mutable state, and every access
 * to it is synchronized on the binding.
 */
package com.tordania.pdfview.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.bootpage.version.VersionInfo;
import com.pdfreader.pdfviewer.pdfeditor.document.R;

public class WifiVersionBinding extends VersionPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps three view ids to slots 3 to 5 of the bindings array; slots 0 to 2 hold the root scroll
     * view, the version text and the title, as the constructor casts them.
     */
    @Nullable
    private static final SparseIntArray viewIndexById;
    /**
     * Bit 1 is set by setVersion and bit 2 by invalidateAll; executeBindings acts when either bit
     * is set (mask 3).
     */
    private long dirtyFlags;
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final AppCompatTextView versionTextView;

    static {
        includedLayouts = null;

        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.tv_not_yet, 3);
        viewIndexById.put(R.id.tv_version_wifi_button, 4);
        viewIndexById.put(R.id.tv_wifi, 5);
    }

    private WifiVersionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the title and slots 3 to 5 the three plain text views; the two null
        // arguments leave those base-class views unset.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , null
                , null
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        dirtyFlags = 0xffffffffffffffffL;

        // Tags are cleared after mapBindings has read them, so the bound views keep no binding
        // tags.
        title.setTag(null);
        rootScrollView = (ScrollView) bindings[0];
        rootScrollView.setTag(null);
        versionTextView = (AppCompatTextView) bindings[1];
        versionTextView.setTag(null);

        setRootTag(root);
        // Replaces the all-ones start value with bit 2 and schedules the first bind, so both texts
        // get set even if setVersion is never called.
        invalidateAll();
    }

    public WifiVersionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexById));
    }

    @Override
    public void setVersion(@Nullable VersionInfo version) {
        // The field is assigned before the bit is set, so the rebind that follows reads the new
        // value.
        this.version = version;

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared inside the lock while the view work runs outside it, so
            // a setVersion arriving mid-bind sets a fresh bit and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VersionInfo version = this.version;
        String versionVersionInfo = null;
        String titleVersionInfo = null;

        // Both tests use mask 3, so either setVersion (bit 1) or invalidateAll (bit 2) refreshes
        // both texts; with a null version, both views receive null text.
        if ((dirtyFlags & 3L) != 0L) {


            if (version != null) {
                // read version.getVersionName()
                versionVersionInfo = version.getVersionName();
                // read version.getTitle()
                titleVersionInfo = version.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {

            TextViewBindingAdapter.setText(this.title, titleVersionInfo);
            TextViewBindingAdapter.setText(this.versionTextView, versionVersionInfo);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38 is accepted; any other id returns false and leaves the binding untouched.
        if (38 == variableId) {
            setVersion((VersionInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
