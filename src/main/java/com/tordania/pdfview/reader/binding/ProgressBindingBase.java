package com.tordania.pdfview.reader.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the four views of the progress layout as public fields for direct access by callers.
 */
public abstract class ProgressBindingBase extends ViewDataBinding {

    public final TextView cancel;

    public final ProgressBar progress;

    public final TextView title;

    public final TextView tvProgress;

    /**
     * The int is passed to the base class as the number of observable field slots.
     */
    protected ProgressBindingBase(Object obj, View view, int i2, TextView textView, ProgressBar progressBar, TextView textView2, TextView textView3) {
        super(obj, view, i2);
        this.cancel = textView;
        this.progress = progressBar;
        this.title = textView2;
        this.tvProgress = textView3;
    }

}
