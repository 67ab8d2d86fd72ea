/*
 * Wires the share-sheet layout: a static table maps twenty view ids to binding slots, the
 * constructor looks the views up once and hands them to the base class, and no data is bound
 * afterwards. invalidateAll sets a single dirty bit and executeBindings only clears it, so
 * hasPendingBindings becomes false after the first binding pass.
 */
package com.tordania.pdfview.share.binding;

import com.tordania.pdfview.share.R;

public class FileShareBinding extends FileShareBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and ids take slots 1 to 20. Each of the five rows uses three
        // consecutive slots (layout, icon, share text) starting at 4 + 3n, so row 0 is 4, 5, 6 and
        // row 4 is 16, 17, 18.
        sViewsWithIds.put(R.id.file_info, 1);
        sViewsWithIds.put(R.id.file_name, 2);
        sViewsWithIds.put(R.id.file_size, 3);
        sViewsWithIds.put(R.id.layout0, 4);
        sViewsWithIds.put(R.id.icon0, 5);
        sViewsWithIds.put(R.id.share0, 6);
        sViewsWithIds.put(R.id.layout1, 7);
        sViewsWithIds.put(R.id.icon1, 8);
        sViewsWithIds.put(R.id.share1, 9);
        sViewsWithIds.put(R.id.layout2, 10);
        sViewsWithIds.put(R.id.icon2, 11);
        sViewsWithIds.put(R.id.share2, 12);
        sViewsWithIds.put(R.id.layout3, 13);
        sViewsWithIds.put(R.id.icon3, 14);
        sViewsWithIds.put(R.id.share3, 15);
        sViewsWithIds.put(R.id.layout4, 16);
        sViewsWithIds.put(R.id.icon4, 17);
        sViewsWithIds.put(R.id.share4, 18);
        sViewsWithIds.put(R.id.share_mid_line, 19);
        sViewsWithIds.put(R.id.share_list_layout, 20);
    }

    public FileShareBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_) {
        // 21 must be one more than the highest slot in the id table, or reading bindings[20] below
        // would run past the array.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 21, sIncludes, sViewsWithIds));
    }
    private FileShareBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, Object[] bindings) {
        // Arguments are grouped by kind rather than slot order: all icons, then all layouts, then
        // all share texts, then slot 20 before 19. A swap between views of different types fails
        // with ClassCastException, while a swap between same-typed views silently wires the wrong
        // view.
        super(bindingComponent, root_, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[19]
            );
        this.root.setTag(null);
        setRootTag(root_);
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
    public boolean setVariable(int variableId, Object variable) {
            // Every variable id is reported as handled, although none is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view property is set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
