/*
 * Abstract binding base that exposes an icon view and a label view as final public fields, each
 * assigned once from whatever the subclass constructor passes in.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconLabelBaseBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView label;
    
    protected IconLabelBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView label) {
        super(bindingComponent, root, localFieldCount);
         this.icon = icon;
         this.label = label;
    }


}
