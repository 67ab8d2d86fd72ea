/*
 * Abstract data-binding base for the convert-to-picture preview screen, holding final references
 * to the views a subclass passes in plus a bindable view-model field. Subclasses supply every view
 * through the constructor and implement setVm, which decides how assigning a model marks views for
 * rebinding. getVm only reads back whatever setVm last stored.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.convert2pic.vm.Convert2PicPreviewVM;
import com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView;
import com.tordania.pdfview.share.ui.widgets.view.AutoAdjustTextView;

public abstract class Convert2PicBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final AutoAdjustTextView summaryText;
    /**
     * Protected and not final so a subclass's setVm can write it directly; it stays null until a
     * model is set.
     */
    @Bindable
    protected Convert2PicPreviewVM vm;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout previewLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout pageLayout;
    @NonNull
    public final KRecyclerView thumbnailList;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView pageList;
    @NonNull
    public final Switch enableSwitch;
    @NonNull
    public final Switch shareSwitch;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AutoAdjustTextView nameText;
    protected Convert2PicBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , ImageView leftIcon
            , ImageView rightIcon
            , AutoAdjustTextView summaryText
            , LinearLayout topLayout
            , LinearLayout previewLayout
            , LinearLayout bottomLayout
            , LinearLayout pageLayout
            , KRecyclerView thumbnailList
            , RelativeLayout headerLayout
            , RecyclerView pageList
            , Switch enableSwitch
            , Switch shareSwitch
            , TextView countText
            , TextView hintText
            , AutoAdjustTextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.summaryText = summaryText;
        this.topLayout = topLayout;
        this.previewLayout = previewLayout;
        this.bottomLayout = bottomLayout;
        this.pageLayout = pageLayout;
        this.thumbnailList = thumbnailList;
        this.headerLayout = headerLayout;
        this.pageList = pageList;
        this.enableSwitch = enableSwitch;
        this.shareSwitch = shareSwitch;
        this.countText = countText;
        this.hintText = hintText;
        this.nameText = nameText;
    }

    /**
     * Abstract so the concrete binding chooses which dirty bits to mark when a model is assigned;
     * getVm reads the field this writes.
     */
    public abstract void setVm(@Nullable Convert2PicPreviewVM vm);

    /**
     * Returns null until a model has been set, otherwise the same instance last stored.
     */
    @Nullable
    public Convert2PicPreviewVM getVm() {
        return vm;
    }
}
