/*
 * Abstract data-binding base for a layout with an avatar image and name and email text views, kept
 * as final public fields that the constructor sets once. It also holds a bindable
 * MineFragmentModeView variable; a concrete subclass implements setMineFragmentViewModel to store
 * it.
 */
package com.tordania.pdfview.user.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class BaseMineBinding extends ViewDataBinding {

    public final android.widget.ImageView avatarImage;

    public final android.widget.TextView nameText;

    public final android.widget.TextView emailText;

    @Bindable
    protected com.tordania.pdfview.user.modelview.MineFragmentModeView mMineFragmentViewModel;

    protected BaseMineBinding(Object bindingComponent, View root, int localFieldCoutom
            , android.widget.ImageView avatarImage
            , android.widget.TextView nameText
            , android.widget.TextView emailText
    ) {
        super(bindingComponent, root, localFieldCoutom);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
    }

    /**
     * The annotation allows null, so an implementation must accept an absent model.
     */
    public abstract void setMineFragmentViewModel(@Nullable com.tordania.pdfview.user.modelview.MineFragmentModeView MineFragmentViewModel);
}
