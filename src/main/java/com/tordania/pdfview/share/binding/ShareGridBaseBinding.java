/*
 * Base holder for a grid-style share panel: a LinearLayout container holding a RecyclerView grid,
 * a KSPageIndicatorView, a divider View and a cancel TextView. The subclass passes the views in
 * constructor order (cancel, container, grid, indicator, line), and they stay fixed afterwards.
 */
package com.tordania.pdfview.share.binding;

public abstract class ShareGridBaseBinding extends android.databinding.ViewDataBinding {

    public final android.widget.TextView cancelButton;
    public final android.widget.LinearLayout container;
    public final android.support.v7.widget.RecyclerView gridView;
    public final com.tordania.pdfview.share.ui.widgets.share.view.KSPageIndicatorView indicator;
    public final android.view.View line;

    protected ShareGridBaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.TextView cancelButton, android.widget.LinearLayout container, android.support.v7.widget.RecyclerView gridView, com.tordania.pdfview.share.ui.widgets.share.view.KSPageIndicatorView indicator, android.view.View line) {
        super(bindingComponent, root_, localFieldCount);
        this.cancelButton = cancelButton;
        this.container = container;
        this.gridView = gridView;
        this.indicator = indicator;
        this.line = line;
    }

}
