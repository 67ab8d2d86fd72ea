package com.tordania.pdfview.reader.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.reader.shell.convert2pic.pageselect.PageSelectVM;
import com.tordania.pdfview.reader.shell.convert2pic.vm.SelectPicBottomBarVM;
import com.tordania.pdfview.share.ui.widgets.recycler.KRecyclerView;
import com.tordania.pdfview.share.ui.widgets.view.KImageView;

/**
 * Exposes the page select screen's views and two bindable view models; subclasses implement the
 * setters and rebind on change.
 */
public abstract class PageSelectBindingBase extends ViewDataBinding {

    public final TextView backButton;

    public final TextView confirmText;

    public final ImageView checkImage;

    public final RelativeLayout bottomLayout;

    public final ConstraintLayout rootLayout;

    public final TextView selectCountText;

    public final ImageView selectImage;

    public final KImageView previewImage;

    public final TextView titleText;

    public final KRecyclerView pageList;

    public final RelativeLayout topLayout;

    /**
     * Marked bindable so setting it can notify property listeners.
     */
    @Bindable
    protected PageSelectVM pageSelectVM;

    @Bindable
    protected SelectPicBottomBarVM selectPicBottomBarVM;

    /**
     * Views arrive in a fixed positional order that subclasses must follow; the field names do not
     * follow the parameter names.
     */
    protected PageSelectBindingBase(Object obj, View view, int i2, TextView textView, TextView textView2, KImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout, ConstraintLayout constraintLayout, KRecyclerView kRecyclerView, RelativeLayout relativeLayout2, TextView textView3, TextView textView4) {
        super(obj, view, i2);
        this.backButton = textView;

        this.titleText = textView2;

        this.previewImage = imageView;

        this.checkImage = imageView2;

        this.selectImage = imageView3;

        this.topLayout = relativeLayout;

        this.rootLayout = constraintLayout;

        this.pageList = kRecyclerView;

        this.bottomLayout = relativeLayout2;

        this.selectCountText = textView3;

        this.confirmText = textView4;

    }

    public SelectPicBottomBarVM getSelectPicBottomBarVM() {
        return selectPicBottomBarVM;
    }

    public abstract void setPageSelectVM(PageSelectVM vm);

    public abstract void setSelectPicBottomBarVM(SelectPicBottomBarVM selectPicBottomBarVM);

}
