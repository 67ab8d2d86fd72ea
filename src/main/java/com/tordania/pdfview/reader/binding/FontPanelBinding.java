/*
 * Abstract data-binding holder for a font panel layout. It exposes four colour check marks and two
 * font size buttons as final public fields and declares no bindable variables, so a concrete
 * subclass only has to locate the views and pass them in.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.tordania.pdfview.share.ui.widgets.view.check.CheckMarkView;

@SuppressWarnings("all")
public abstract class FontPanelBinding extends ViewDataBinding {
    public final CheckMarkView checkMarkBlue;
    public final CheckMarkView checkMarkDark;
    public final CheckMarkView checkMarkGreen;
    public final CheckMarkView checkMarkRed;
    public final ImageView imgFontPlus;
    public final ImageView imgFontReduce;

    /**
     * A subclass must pass each view in the matching position. All four check marks share one
     * type, so a wrong order would compile and swap colours without any error.
     */
    protected FontPanelBinding(Object bindingComponent, View root, int localFieldCount, CheckMarkView checkMarkBlue, CheckMarkView checkMarkDark, CheckMarkView checkMarkGreen, CheckMarkView checkMarkRed, ImageView imgFontPlus, ImageView imgFontReduce) {
        super(bindingComponent, root, localFieldCount);
        this.checkMarkBlue = checkMarkBlue;
        this.checkMarkDark = checkMarkDark;
        this.checkMarkGreen = checkMarkGreen;
        this.checkMarkRed = checkMarkRed;
        this.imgFontPlus = imgFontPlus;
        this.imgFontReduce = imgFontReduce;
    }
}
