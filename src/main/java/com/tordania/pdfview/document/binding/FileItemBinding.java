/*
 * Holds the views of one file or folder row. The constructor receives ten views already found in
 * the inflated layout and keeps each in a public final field; nothing in this class binds data to
 * them.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FileItemBinding extends ViewDataBinding {
    protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View fileradarLayoutDivide
        , android.widget.LinearLayout googleFileItem
        , android.widget.ImageView itemIcon
        , android.widget.ImageView radarIcon
        , android.widget.LinearLayout labelLayout
        , android.widget.RelativeLayout dirHeader
        , android.widget.RelativeLayout googleFileRow
        , android.widget.TextView fileTitle
        , android.widget.TextView folderTitle
        , android.widget.TextView detailDate) {
        // _localFieldCount is the number of observables the subclass watches; FileItemBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.fileradarLayoutDivide = fileradarLayoutDivide;
        this.googleFileItem = googleFileItem;
        this.itemIcon = itemIcon;
        this.radarIcon = radarIcon;
        this.labelLayout = labelLayout;
        this.dirHeader = dirHeader;
        this.googleFileRow = googleFileRow;
        this.fileTitle = fileTitle;
        this.folderTitle = folderTitle;
        this.detailDate = detailDate;
    }

    // views
    public final android.view.View fileradarLayoutDivide;
    public final android.widget.LinearLayout googleFileItem;
    public final android.widget.ImageView itemIcon;
    public final android.widget.ImageView radarIcon;
    public final android.widget.LinearLayout labelLayout;
    public final android.widget.RelativeLayout dirHeader;
    public final android.widget.RelativeLayout googleFileRow;
    public final android.widget.TextView fileTitle;
    public final android.widget.TextView folderTitle;
    public final android.widget.TextView detailDate;
}
