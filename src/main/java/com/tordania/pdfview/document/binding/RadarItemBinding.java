/*
 * Abstract binding for a radar list item that holds its icon, divider line, background layout and
 * title text as final fields set by a subclass.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RadarItemBinding extends ViewDataBinding {

    public final ImageView radarIcon;
    public final View lineView;
    public final RelativeLayout itemLayout;
    public final TextView titleText;

    /**
     * Parameters are renamed on storage: iconImage to radarIcon, line to lineView, layoutRadarBg
     * to itemLayout, titleItem to titleText.
     */
    protected RadarItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, View line, RelativeLayout layoutRadarBg, TextView titleItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radarIcon = iconImage;
        this.lineView = line;
        this.itemLayout = layoutRadarBg;
        this.titleText = titleItem;
    }
}
