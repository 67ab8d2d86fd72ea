/*
 * Keeps a screen's SwipeRefreshLayout in step with a WPSCloudViewModel. The constructor gathers
 * the views through mapBindings, passes them to CloudBinding and marks everything dirty. After
 * that, setViewModel and changes of the model's isLoading flag set bits in dirtyFlags, and
 * executeBindings reads and clears those bits to choose which setters to run. Bit 0x1 means the
 * flag changed, 0x2 means a new model, and 0x4 means a full rebind.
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
import com.tordania.pdfview.document.clouddocument.viewModel.WPSCloudViewModel;
import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;

@SuppressWarnings("unchecked")
public class ActivityCloudDocumentCommonBinding extends CloudBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps each layout id to its slot in the bindings array. Slots 0 to 2 are absent, so
	 * mapBindings fills them from the views' binding tags.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.toolbar, 3);
		viewIds.put(R.id.folder_path, 4);
		viewIds.put(R.id.first_path_text, 5);
		viewIds.put(R.id.path_scroll_view, 6);
		viewIds.put(R.id.scroll_container, 7);
		viewIds.put(R.id.recycler_content, 8);
		viewIds.put(R.id.upload_file_to_wps_cloud, 9);
	}
	// views
	private final LinearLayout container;
	private final FrameLayout frame;

	public ActivityCloudDocumentCommonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
	}

	private ActivityCloudDocumentCommonBinding(DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		// A localFieldCount of 1 reserves observable slot 0, which executeBindings uses for the
		// loading flag.
		super(bindingComponent, root, 1,
				(TextView) bindings[5],
				(LinearLayout) bindings[4],
				(BouncyHorizontalScrollView) bindings[6],
				(RecyclerView) bindings[8],
				(SwipeRefreshLayout) bindings[2],
				(LinearLayout) bindings[7],
				(KSToolbar) bindings[3],
				(TextView) bindings[9]
		);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.frame = (FrameLayout) bindings[1];
		this.frame.setTag(null);
		this.refreshLayout.setTag(null);
		setRootTag(root);
		// Replaces the all-ones start value with 0x4, so the first executeBindings takes every
		// branch.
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
		if (BR.viewModel == variableId) {
			setViewModel((WPSCloudViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(WPSCloudViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		// Notifies listeners on this binding before scheduling the rebind that applies the model.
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
		// Only a change reported with BR.refreshing sets bit 0x1 and returns true to ask for a
		// rebind; other field ids are ignored.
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
		// Copies and clears the flags under the lock, so a change arriving during this pass sets
		// fresh bits for the next one instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean refreshingGet = false;
		WPSCloudViewModel viewModel = this.viewModel;
		ObservableBoolean refreshing = null;
		SwipeRefreshLayout.OnRefreshListener viewModelCommonButtonClickCommand = null;

		if ((dirtyFlags & 0x7L) != 0) {
			if (viewModel != null) {
				refreshing = viewModel.isLoading;
			}
			// Moves slot 0 onto the current flag; a null model passes null and stops watching the
			// old one.
			updateRegistration(0, refreshing);

			if (refreshing != null) {
				refreshingGet = refreshing.get();
			}
			// Example: a flag change alone leaves 0x1, and 0x1 & 0x6 is 0, so the listener is
			// neither re-read nor reset.
			if ((dirtyFlags & 0x6L) != 0) {
				if (viewModel != null) {
					viewModelCommonButtonClickCommand = viewModel.onRefreshListener;
				}
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			this.refreshLayout.setOnRefreshListener(viewModelCommonButtonClickCommand);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// With no model, refreshingGet stays false and the spinner is hidden.
			this.refreshLayout.setRefreshing(refreshingGet);
		}
	}

	// dirtyFlag
	private long dirtyFlags = 0xffffffffffffffffL;
}
