package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 文件雷达布局的DataBinding
 * DataBinding for the file radar layout
 */
public abstract class FileRadarBinding extends ViewDataBinding {

    public final View divider;//文件雷达分割线/Document radar divider

    public final RelativeLayout rootLayout;//文件雷达根布局/File radar root layout

    public final TextView recentText;//最近文件文字/Recent document text

    /**
     * The localFieldCount is passed through unchanged. The Impl passes 0 because this layout
     * observes nothing.
     */
    protected FileRadarBinding(Object bindingComponent, View root, int localFieldCount, View divider
            , RelativeLayout relativeLayout, TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.rootLayout = relativeLayout;
        this.recentText = textView;

    }

}
