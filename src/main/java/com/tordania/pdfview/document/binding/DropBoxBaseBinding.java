/*
 * Base for a document list screen bound to a DropBoxViewModel. It holds the screen's views as
 * public final fields, together with a bindable model that subclasses set through setViewModel and
 * read when binding.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.clouddocument.viewModel.DropBoxViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

public abstract class DropBoxBaseBinding extends ViewDataBinding {
	public final BouncyHorizontalScrollView directoryScroll;
	public final TextView firstPathText;
	public final RecyclerView recyclerContent;
	public final SwipeRefreshLayout refreshLayout;
	public final LinearLayout scrollContainer;
	public final KSToolbar toolbar;
	public final TextView uploadButton;
	@Bindable
	protected DropBoxViewModel viewModel;

	protected DropBoxBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BouncyHorizontalScrollView directoryScroll, TextView firstPathText,
			RecyclerView recyclerContent, SwipeRefreshLayout refreshLayout,
			LinearLayout scrollContainer, KSToolbar toolbar, TextView uploadButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.directoryScroll = directoryScroll;
		this.firstPathText = firstPathText;
		this.recyclerContent = recyclerContent;
		this.refreshLayout = refreshLayout;
		this.scrollContainer = scrollContainer;
		this.toolbar = toolbar;
		this.uploadButton = uploadButton;
	}

	/**
	 * The implementation shown stores the model, sets its dirty bit and requests a rebind; a null
	 * model is accepted and clears the bound state.
	 */
	public abstract void setViewModel(DropBoxViewModel viewModel);
}
