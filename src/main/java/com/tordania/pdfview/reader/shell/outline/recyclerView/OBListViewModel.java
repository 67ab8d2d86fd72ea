/*
 * Sets up the list screen used for both the document outline and the bookmark list. The
 * constructor attaches the empty-state view, picks the adapter, sets a vertical linear layout
 * manager and refreshes the adapter. The empty field is an observable flag that bindings can
 * watch, and it changes only through setEmpty.
 */
package com.tordania.pdfview.reader.shell.outline.recyclerView;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.tordania.pdfview.reader.binding.OutlineListBinding;
import com.tordania.pdfview.reader.shell.outline.bookmark.BookmarkManager;
import com.tordania.pdfview.reader.shell.outline.recyclerView.bookmarkAdapter.PDFBookmarkAdapter;
import com.tordania.pdfview.reader.shell.outline.recyclerView.outlineAdapter.PDFOutlineAdapter;
import com.tordania.pdfview.share.ui.widgets.recycler.EmptyRecyclerView;

public class OBListViewModel extends AndroidViewModel
{
	public ObservableBoolean empty = new ObservableBoolean();
	private final OutlineListBinding binding;

	/**
	 * When bookOrBook is true the outline adapter is used, otherwise the bookmark adapter; both
	 * get the same manager and click listener.
	 */
	public OBListViewModel(BookmarkManager bookmarkManager, OutlineListBinding binding, Application
			application, View.OnClickListener onClickListener,
						   boolean bookOrBook)
	{
		super(application);
		this.binding = binding;
		// 设置空View
		binding.mainList.setEmptyView(binding.emptyLayout.getViewStub());
		// 设置Adapter
		EmptyRecyclerView recyclerView = binding.mainList;
		// The adapter is chosen once here; switching between the outline and the bookmark list
		// needs a new view model.
		recyclerView.setAdapter(bookOrBook ?
				new PDFOutlineAdapter(recyclerView.getContext(), bookmarkManager, onClickListener) :
				new PDFBookmarkAdapter(recyclerView.getContext(), bookmarkManager, onClickListener));
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
		// Runs the new adapter's notifyDataSetChanged() once the layout manager is attached.
		binding.mainList.getAdapter().notifyDataSetChanged();
	}

	public void setEmpty(boolean isShow)
	{
		// Setting the observable notifies any bindings watching it.
		this.empty.set(isShow);
	}
}
