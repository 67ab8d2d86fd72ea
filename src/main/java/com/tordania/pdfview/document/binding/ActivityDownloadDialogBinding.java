/*
 * Binds the download dialog layout, whose cancel, size, text and progress views are exposed
 * through DownloadDialogBinding for callers to set directly. Nothing is stored from data and
 * nothing is observed (localFieldCount 0), so the dirty-flag cycle only records and clears one
 * bit.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

@SuppressWarnings("unchecked")
public class ActivityDownloadDialogBinding extends DownloadDialogBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 1 to 4 come from these ids; slot 0, the root LinearLayout, is found by its binding
	 * tag.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.loading_text, 1);
		viewIds.put(R.id.loading_size, 2);
		viewIds.put(R.id.progress, 3);
		viewIds.put(R.id.cancel, 4);
	}
	// views
	private final LinearLayout rootLayout;

	public ActivityDownloadDialogBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
	}

	private ActivityDownloadDialogBinding(DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		// Argument order follows DownloadDialogBinding's constructor, not slot order: cancel is
		// slot 4, loadingSize 2, loadingText 1, progress 3.
		super(bindingComponent, root, 0,
				(TextView) bindings[4],
				(TextView) bindings[2],
				(TextView) bindings[1],
				(ProgressBar) bindings[3]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Leaves one pending bit, so hasPendingBindings is true until the first executeBindings
		// clears it.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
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
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}

	// dirtyFlag
	private long dirtyFlags = 0xffffffffffffffffL;
}
