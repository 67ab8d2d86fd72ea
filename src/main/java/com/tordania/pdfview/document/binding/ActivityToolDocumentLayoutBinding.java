/*
 * Binds the tool document layout, a toolbar, a PDFTalLayout and a PDFViewPager, which are handed
 * to PdfViewerBinding for callers to use directly. No variables or observed fields are bound, so
 * executeBindings only clears the pending bit set by invalidateAll.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.ui.widgets.PDFTalLayout;
import com.tordania.pdfview.share.ui.widgets.toolbar.KSToolbar;
import com.tordania.pdfview.share.ui.widgets.view.PDFViewPager;

@SuppressWarnings("unchecked")
public class ActivityToolDocumentLayoutBinding extends PdfViewerBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 1 to 3 come from these ids; slot 0 is the root LinearLayout, located by its binding
	 * tag.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.toolbar, 1);
		viewIds.put(R.id.ptl_tool_tablayout, 2);
		viewIds.put(R.id.view_pager, 3);
	}
	// views
	private final LinearLayout rootLayout;

	public ActivityToolDocumentLayoutBinding(DataBindingComponent bindingComponent, View root) {
		// The array size 4 must exceed the highest slot, 3, or mapBindings could not place the
		// view pager.
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
	}

	private ActivityToolDocumentLayoutBinding(DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		super(bindingComponent, root, 0,
				(PDFTalLayout) bindings[2],
				(KSToolbar) bindings[1],
				(PDFViewPager) bindings[3]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the binding tag now that the view is mapped, leaving the tag free.
		this.rootLayout.setTag(null);
		setRootTag(root);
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
			// Copies and clears under the lock; with nothing to bind, this just drops
			// hasPendingBindings back to false.
			this.dirtyFlags = 0;
		}
	}

	// dirtyFlag
	private long dirtyFlags = 0xffffffffffffffffL;
}
