/*
 * Abstract data-binding holder for a backup progress screen. The constructor keeps four views
 * found in the inflated layout as public final fields: a title, a progress bar, a percent label
 * and a status label. The bindable view model is stored only through setViewModel, which each
 * subclass must supply.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordania.pdfview.document.fileBrowse.externalDocument.backup.ExternalBackupModel;

public abstract class ExternalBackupBinding extends ViewDataBinding  {
    // views
    public final TextView title;
    public final ProgressBar progressBar;
    public final TextView percent;
    public final TextView status;
    // variables
    @Bindable
    protected ExternalBackupModel viewModel;

    protected ExternalBackupBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ProgressBar progressBar, TextView percent, TextView status) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.progressBar = progressBar;
        this.percent = percent;
        this.status = status;
    }

    public abstract void setViewModel(ExternalBackupModel ViewModel);

}
