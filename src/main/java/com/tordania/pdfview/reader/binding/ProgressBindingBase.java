/*
 * Base for the progress binding, holding final references to a cancel text, progress bar, title
 * and progress text that a subclass constructor sets once.
 */
package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressBindingBase extends ViewDataBinding {

    public final TextView cancel;

    public final ProgressBar progress;

    public final TextView title;

    public final TextView tvProgress;

    /**
     * ProgressBinding fills these parameters, in this order, from its slots 4, 3, 1 and 2.
     */
    protected ProgressBindingBase(Object bindingComponent, View root, int localFieldCount, TextView cancel, ProgressBar progress, TextView title, TextView tvProgress) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.progress = progress;
        this.title = title;
        this.tvProgress = tvProgress;
    }

}
