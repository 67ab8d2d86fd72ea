/*
 * Abstract base for a thumbnail selection screen binding. It holds eleven views as public final
 * fields and two bindable view models, one for the selection list and one for the bottom bar. A
 * subclass must pass all the views through the constructor and implement both setters. The getters
 * only return the protected fields.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.convert2pic.thumbnail.select.ThumbnailSelectVM;
import com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM;
import com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView;
import com.tordania.pdfview.share.ui.widgets.view.KImageView;

abstract public class ThumbnailSelectBinding extends ViewDataBinding {

    public final TextView selectAllText;
    public final TextView deleteText;
    public final KImageView previewImage;
    public final ImageView checkIcon;
    public final ImageView backIcon;
    public final RelativeLayout bottomBar;
    public final ConstraintLayout contentLayout;
    public final KRecyclerView recyclerContent;
    public final RelativeLayout titleBar;
    public final TextView titleText;
    public final TextView pageNumText;

    @Bindable
    protected SelectPicBottomBarVM mBottomBarVm;
    @Bindable
    protected ThumbnailSelectVM mSelectVm;

    /**
     * The parameter order matches the field order here, and localFieldCount goes straight to
     * ViewDataBinding as its observable slot count.
     */
    protected ThumbnailSelectBinding(Object bindingComponent, View root, int localFieldCount
        , TextView selectAllText
        , TextView deleteText
        , KImageView previewImage
        , ImageView checkIcon
        , ImageView backIcon
        , RelativeLayout bottomBar
        , ConstraintLayout contentLayout
        , KRecyclerView recyclerContent
        , RelativeLayout titleBar
        , TextView titleText
        , TextView pageNumText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.selectAllText = selectAllText;
        this.deleteText = deleteText;
        this.previewImage = previewImage;
        this.checkIcon = checkIcon;
        this.backIcon = backIcon;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.recyclerContent = recyclerContent;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.pageNumText = pageNumText;
    }
    public abstract void setBottomBarVm(SelectPicBottomBarVM bottomBarVm);
    public SelectPicBottomBarVM getBottomBarVm() {
        return mBottomBarVm;
    }
    public abstract void setSelectVm(ThumbnailSelectVM selectVm);
    public ThumbnailSelectVM getSelectVm() {
        return mSelectVm;
    }
}
