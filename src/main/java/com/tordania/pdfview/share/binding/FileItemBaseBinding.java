/*
 * Holds a list row made of a LinearLayout container, an ImageView icon and a TextView name, plus
 * the bindable AppInfo whose icon and name the row shows; a concrete subclass supplies the views
 * and implements the setter.
 */
package com.tordania.pdfview.share.binding;

public abstract class FileItemBaseBinding extends android.databinding.ViewDataBinding {

    @android.databinding.Bindable
    protected com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo fileItem;
    public final android.widget.LinearLayout container;
    public final android.widget.ImageView icon;
    public final android.widget.TextView name;

    protected FileItemBaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.LinearLayout container, android.widget.ImageView icon, android.widget.TextView name) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.name = name;
    }
    /**
     * Implementations store the item, mark it dirty and schedule a rebind.
     */
    public abstract void setFileItem(com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo fileItem);

}
