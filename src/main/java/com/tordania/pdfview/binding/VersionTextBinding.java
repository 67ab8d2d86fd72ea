/*
 * Base binding that exposes a single TextView, versionText, set once from the subclass
 * constructor; it has no bindable variables.
 */
package com.tordania.pdfview.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class VersionTextBinding extends ViewDataBinding {
    public final TextView versionText;

    protected VersionTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionText = versionText;
    }
}
