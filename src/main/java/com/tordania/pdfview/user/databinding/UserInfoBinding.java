/*
 * Abstract binding for the user info screen that exposes the avatar image, root layout, toolbar
 * and title views plus a bindable UserInfoModel; setViewModel is left for a subclass to implement.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.user.modelview.UserInfoModel;

public abstract class UserInfoBinding extends ViewDataBinding {

    public final ImageView avatarView;
    public final LinearLayout rootLayout;
    public final KSToolbar toolbar;
    public final TextView titleView;
    @Bindable
    protected UserInfoModel viewModel;
    /**
     * Views are passed as rootLayout, toolbar, titleView, avatarView, which differs from the field
     * order, so a subclass must follow this signature.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, KSToolbar toolbar, TextView titleView, ImageView avatarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    public abstract void setViewModel(UserInfoModel viewModel);


}
