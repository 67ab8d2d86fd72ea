/*
 * Abstract view binding that only exposes the toolbar view; ToolbarLayoutBinding is the concrete
 * subclass that finds that view and passes it in.
 */
package com.tordania.pdfview.user.databinding;

public abstract class ClearUserInfoBinding extends android.databinding.ViewDataBinding {

    public final com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar;
    protected ClearUserInfoBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

}
