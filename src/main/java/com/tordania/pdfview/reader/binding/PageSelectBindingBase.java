/*
 * Holds the view references and two view models for a page-selection screen: a top bar, a preview
 * image, a page list, and a bottom bar with a count and confirm text. A concrete subclass passes
 * in views it has already found, and the constructor stores each one in a final public field. The
 * subclass also implements the two abstract setters that fill the bindable view-model fields, and
 * the getter reads back what was stored.
 */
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
     * Bindable, so a subclass setter can notify listeners of changes; it stays null until a
     * subclass assigns it.
     */
    @Bindable
    protected PageSelectVM pageSelectVM;

    @Bindable
    protected SelectPicBottomBarVM selectPicBottomBarVM;

    /**
     * Views arrive in a fixed positional order that subclasses must follow.
     */
    protected PageSelectBindingBase(Object bindingComponent, View root, int localFieldCount, TextView backButton, TextView titleText, KImageView previewImage, ImageView checkImage, ImageView selectImage, RelativeLayout topLayout, ConstraintLayout rootLayout, KRecyclerView pageList, RelativeLayout bottomLayout, TextView selectCountText, TextView confirmText) {
        // The parameters run back, title, preview, check, select, top, root, list, bottom, count,
        // confirm, which differs from the field declaration order. A caller must match the
        // parameter list, not the fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;

        this.titleText = titleText;

        this.previewImage = previewImage;

        this.checkImage = checkImage;

        this.selectImage = selectImage;

        this.topLayout = topLayout;

        this.rootLayout = rootLayout;

        this.pageList = pageList;

        this.bottomLayout = bottomLayout;

        this.selectCountText = selectCountText;

        this.confirmText = confirmText;

    }

    public SelectPicBottomBarVM getSelectPicBottomBarVM() {
        // Returns whatever a subclass last stored in the field, or null before that.
        return selectPicBottomBarVM;
    }

    public abstract void setPageSelectVM(PageSelectVM vm);

    public abstract void setSelectPicBottomBarVM(SelectPicBottomBarVM selectPicBottomBarVM);

}
