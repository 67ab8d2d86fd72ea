/*
 * Exposes a SwitchCompat and two RelativeLayout containers of an encryption-switch layout;
 * EncryptSwitchBinding fills them from its mapped view slots.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseSwitchEncryptBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat switchEncrypt;
    @NonNull
    public final RelativeLayout switchContainer;
    @NonNull
    public final RelativeLayout openEncryptContainer;

    /**
     * switchContainer and openEncryptContainer are both RelativeLayout and are set by argument
     * order alone, so the caller's order decides which view each field holds.
     */
    protected BaseSwitchEncryptBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwitchCompat switchEncrypt
            , RelativeLayout switchContainer
            , RelativeLayout openEncryptContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchEncrypt = switchEncrypt;
        this.switchContainer = switchContainer;
        this.openEncryptContainer = openEncryptContainer;
    }

}
