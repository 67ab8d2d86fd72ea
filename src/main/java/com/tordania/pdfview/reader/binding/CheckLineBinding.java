/*
 * Holds the four CheckLineImgView stroke views of a check-line layout as public fields, set once
 * by the constructor. The layout has no bindable variables, so a subclass only tracks the base
 * binding's dirty state.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.tordania.pdfview.share.ui.widgets.view.check.CheckLineImgView;

public abstract class CheckLineBinding extends ViewDataBinding {

    public final CheckLineImgView strokeView0;
    public final CheckLineImgView strokeView1;
    public final CheckLineImgView strokeView2;
    public final CheckLineImgView strokeView3;

    protected CheckLineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckLineImgView strokeView0
            , CheckLineImgView strokeView1
            , CheckLineImgView strokeView2
            , CheckLineImgView strokeView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.strokeView0 = strokeView0;
        this.strokeView1 = strokeView1;
        this.strokeView2 = strokeView2;
        this.strokeView3 = strokeView3;
    }

}
