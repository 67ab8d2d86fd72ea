/*
 * Exposes the download dialog's cancel, size, text and progress views as public final fields. A
 * subclass maps them and passes them in through the constructor, which also hands the observable
 * slot count to ViewDataBinding.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class DownloadDialogBinding extends ViewDataBinding {
	public final TextView cancel;
	public final TextView loadingSize;
	public final TextView loadingText;
	public final ProgressBar progress;

	protected DownloadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView cancel, TextView loadingSize, TextView loadingText, ProgressBar progress) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cancel = cancel;
		this.loadingSize = loadingSize;
		this.loadingText = loadingText;
		this.progress = progress;
	}
}
