/*
 * Keeps a SwipeRefreshLayout in step with a DropBoxViewModel: the model's loading flag drives the
 * spinner and its refreshListener handles the pull gesture. Views are gathered through mapBindings
 * and passed to DropBoxBaseBinding. setViewModel and loading changes set bits in dirtyFlags (0x1
 * flag changed, 0x2 new model, 0x4 full rebind), and executeBindings reads and clears those bits
 * to pick the setters to call.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.BR;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.clouddocument.viewModel.DropBoxViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

@SuppressWarnings("unchecked")
public class ActivityDropBoxDocumentLayoutBinding extends DropBoxBaseBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 3 to 8 come from these ids. Slots 0 to 2 (container, frame, refreshLayout) are found
	 * by binding tags, hence an array of 9.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.toolbar, 3);
		viewIds.put(R.id.first_path_text, 4);
		viewIds.put(R.id.directory_scroll, 5);
		viewIds.put(R.id.scroll_container, 6);
		viewIds.put(R.id.recycler_content, 7);
		viewIds.put(R.id.upload_file_to_dropbox, 8);
	}
	// views
	private final LinearLayout container;
	private final FrameLayout frame;

	public ActivityDropBoxDocumentLayoutBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
	}

	private ActivityDropBoxDocumentLayoutBinding(DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		// Order follows DropBoxBaseBinding, not slot order: directoryScroll is slot 5,
		// firstPathText 4, recyclerContent 7, refreshLayout 2.
		super(bindingComponent, root, 1,
				(BouncyHorizontalScrollView) bindings[5],
				(TextView) bindings[4],
				(RecyclerView) bindings[7],
				(SwipeRefreshLayout) bindings[2],
				(LinearLayout) bindings[6],
				(KSToolbar) bindings[3],
				(TextView) bindings[8]
		);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.frame = (FrameLayout) bindings[1];
		this.frame.setTag(null);
		// Tags are cleared once mapping is done, so they no longer mark these views for binding
		// and are free for other use.
		this.refreshLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Any other variable id returns false and leaves the binding unchanged.
		if (BR.viewModel == variableId) {
			setViewModel((DropBoxViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(DropBoxViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 0x2 passes both masks in executeBindings, so the listener and spinner state are
			// re-read from the new model.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onRefreshingChanged((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onRefreshingChanged(ObservableBoolean Observable, int fieldId) {
		// Returning true asks for a rebind; a notification with any other field id is ignored and
		// marks nothing.
		if (fieldId == BR.refreshing) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean refreshingGet = false;
		DropBoxViewModel viewModel = this.viewModel;
		ObservableBoolean refreshing = null;
		SwipeRefreshLayout.OnRefreshListener viewModelCommonButtonClickCommand = null;

		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				refreshing = viewModel.loading;
			}
			// Re-registering slot 0 on each such pass means a model whose loading object was
			// replaced is watched on the new one.
			updateRegistration(0, refreshing);

			if (refreshing != null) {
				refreshingGet = refreshing.get();
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if (viewModel != null) {
					viewModelCommonButtonClickCommand = viewModel.refreshListener;
				}
			}
		}
		// Example: after setViewModel(null) the flags are 0x2, so the listener is set to null and
		// refreshing to false.
		if ((dirtyFlags & 0x6L) != 0) {
			this.refreshLayout.setOnRefreshListener(viewModelCommonButtonClickCommand);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			this.refreshLayout.setRefreshing(refreshingGet);
		}
	}

	// dirtyFlag
	private long dirtyFlags = 0xffffffffffffffffL;
}
