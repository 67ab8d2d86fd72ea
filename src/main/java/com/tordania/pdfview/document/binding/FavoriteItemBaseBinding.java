/*
 * Holds references to the views of a favorite-list item row so callers can reach them without
 * lookups. The constructor passes the binding component, root view and count of observed local
 * fields to ViewDataBinding, then stores each view in a final field. Subclasses resolve the views
 * and pass them in, so each field is set once and never reassigned.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FavoriteItemBaseBinding extends ViewDataBinding {
    public final android.widget.CheckBox favoriteCheck;
    public final android.widget.CheckBox checkedBox;
    public final android.widget.ImageView iconImage;
    public final android.widget.CheckBox firstLabel;
    public final android.widget.LinearLayout labelLayout;
    public final android.widget.CheckBox secondLabel;
    public final android.widget.CheckBox thirdLabel;
    public final android.widget.TextView detailDateText;
    public final android.widget.TextView titleText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track;
     * FavoriteItemBinding passes 0 because it observes nothing.
     */
    protected FavoriteItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox favoriteCheck
            , android.widget.CheckBox checkedBox
            , android.widget.ImageView iconImage
            , android.widget.CheckBox firstLabel
            , android.widget.LinearLayout labelLayout
            , android.widget.CheckBox secondLabel
            , android.widget.CheckBox thirdLabel
            , android.widget.TextView detailDateText
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteCheck = favoriteCheck;
        this.checkedBox = checkedBox;
        this.iconImage = iconImage;
        this.firstLabel = firstLabel;
        this.labelLayout = labelLayout;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.detailDateText = detailDateText;
        this.titleText = titleText;
    }
}
