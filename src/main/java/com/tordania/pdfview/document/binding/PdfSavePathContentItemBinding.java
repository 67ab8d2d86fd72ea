/*
 * Binds a save-path content item layout to the LoginPromptBinding fields: it maps five views,
 * passes four up and keeps the root RelativeLayout itself. No variables are stored and no fields
 * observed, so executeBindings only resets the dirty flags.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

@SuppressWarnings("unchecked")
public class PdfSavePathContentItemBinding extends LoginPromptBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 1 to 4 come from these ids; slot 0, the root, is found by its binding tag.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.liner_content, 1);
		viewIds.put(R.id.img_icon, 2);
		viewIds.put(R.id.tv_content, 3);
		viewIds.put(R.id.tv_login, 4);
	}
	// views
	private final RelativeLayout rootLayout;

	public PdfSavePathContentItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
	}

	private PdfSavePathContentItemBinding(DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		// Order follows the superclass: icon is slot 2, linerContent 1, content 3, login 4.
		super(bindingComponent, root, 0,
				(ImageView) bindings[2],
				(LinearLayout) bindings[1],
				(TextView) bindings[3],
				(TextView) bindings[4]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Marks the first pass pending; after it runs, hasPendingBindings stays false until
		// invalidateAll is called again.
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
