/*
 * Declares the views of an annotation list item together with its bindable item view model. The
 * views are two containers, four images, a divider and a nested RecyclerView. A concrete subclass
 * supplies the views through the constructor and must implement setListItem, through which
 * listItem is set.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tordania.pdfview.reader.shell.annotation.list.AnnotationItemVM;

/**
 * Base for an annotation list item layout. It holds its views and the bindable item view model,
 * and leaves binding to the subclass.
 */
public abstract class AnnotationInfoBinding extends ViewDataBinding {

    public final FrameLayout flContainer;
    public final RelativeLayout rlContainer;
    public final ImageView ivFirst;
    public final ImageView ivSecond;
    public final ImageView ivThird;
    public final ImageView ivFourth;
    public final View vDivider;
    public final RecyclerView rvList;
    @Bindable
    protected AnnotationItemVM listItem;

    /**
     * localFieldCount is the observable field count of the concrete binding. Views are assigned in the
     * given order, with no checks.
     */
    protected AnnotationInfoBinding(final Object bindingComponent, final View root, final int localFieldCount, final FrameLayout flContainer, final RelativeLayout rlContainer, final ImageView ivFirst, final ImageView ivSecond, final ImageView ivThird, final ImageView ivFourth, final View vDivider, final RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.rlContainer = rlContainer;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
        this.ivFourth = ivFourth;
        this.vDivider = vDivider;
        this.rvList = rvList;
    }

    /**
     * Abstract so each concrete binding decides which views depend on the item and which dirty
     * bits it sets.
     */
    public abstract void setListItem(final AnnotationItemVM listItem);
}
