/*
 * Holds the views of a share card layout as final fields, together with the view model that the
 * layout binds to. A concrete subclass passes the views in through the constructor and implements
 * setVm, and getVm reads back whatever model the subclass stored.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.share.children.TSViewModel;

/**
 * Base binding of pdf_text_share_default_layout, the default text card: the shared text, the
 * date, the QR row and the header, bound to a TSViewModel.
 */
public abstract class DefaultShareBinding extends ViewDataBinding {

    public final TextView contentText;
    public final ScrollView scrollView;
    public final LinearLayout qrLayout;
    public final ImageView qrImage;
    public final ImageView markImage;
    public final TextView dateText;
    public final TextView monthText;
    public final TextView userNameText;
    public final TextView headerLayout;

    @Bindable
    protected TSViewModel vm;

    /**
     * Each view is stored exactly as passed, and the fields are final, so a binding keeps the same
     * views for its whole life. localFieldCount goes to ViewDataBinding, which uses it for the
     * number of observable fields it tracks.
     */
    protected DefaultShareBinding(Object bindingComponent, View root, int localFieldCount,
            TextView contentText, ScrollView scrollView, LinearLayout qrLayout, ImageView qrImage,
            ImageView markImage, TextView dateText, TextView monthText, TextView userNameText,
            TextView headerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.scrollView = scrollView;
        this.qrLayout = qrLayout;
        this.qrImage = qrImage;
        this.markImage = markImage;
        this.dateText = dateText;
        this.monthText = monthText;
        this.userNameText = userNameText;
        this.headerLayout = headerLayout;
    }

    public abstract void setVm(TSViewModel vm);

    public TSViewModel getVm() {
        return vm;
    }
}
