/*
 * Concrete camera binding that collects its twelve id-tagged views in one mapBindings pass and
 * passes them to CameraBinding. It then keeps a single dirty flag, which executeBindings clears
 * without updating any view.
 */
package com.tordania.pdfview.picture.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.picture.R;
import com.tordania.pdfview.picture.ui.AutoFitTextureView;
import com.tordania.pdfview.picture.ui.CameraMaskView;
import com.tordania.pdfview.picture.ui.RoundImageView;

public class CameraBindingImpl extends CameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 12 of the mapBindings array, and slot 0 holds the root LinearLayout,
        // hence the size 13 below.
        sViewsWithIds.put(R.id.camera_texture_view, 1);
        sViewsWithIds.put(R.id.capture_anim_view, 2);
        sViewsWithIds.put(R.id.camera_mask_view, 3);
        sViewsWithIds.put(R.id.camera_top_bar_container, 4);
        sViewsWithIds.put(R.id.camera_top_cancle, 5);
        sViewsWithIds.put(R.id.camera_top_flash, 6);
        sViewsWithIds.put(R.id.camera_bottom_bar_container, 7);
        sViewsWithIds.put(R.id.camera_bottom_bar_thumb_container, 8);
        sViewsWithIds.put(R.id.camera_bottom_bar_scan_picture, 9);
        sViewsWithIds.put(R.id.camera_bottom_bar_thumb_num, 10);
        sViewsWithIds.put(R.id.camera_bottom_bar_take_picture, 11);
        sViewsWithIds.put(R.id.camera_bottom_bar_done, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootContainer;

    public CameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order. camera_texture_view was put at
        // 1, so bindings[1] becomes textureView, and bindings[2], the capture animation view, is
        // the last argument. A view of a different type throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[12]
            , (RoundImageView) bindings[9]
            , (ImageView) bindings[11]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[10]
            , (CameraMaskView) bindings[3]
            , (AutoFitTextureView) bindings[1]
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            );
        this.rootContainer = (LinearLayout) bindings[0];
        // Drops the tag used to find the root while mapping; setRootTag then lets the root view be
        // traced back to this binding.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock so hasPendingBindings turns false; nothing
        // else happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
