/*
 * Binds the cloud file item layout: it maps the views, hands them to CloudDocumentFileBinding and
 * binds nothing further, since it stores no variables and observes nothing.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.R;

@SuppressWarnings("unchecked")
public class CloudDocumentTypeFileBinding extends CloudDocumentFileBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Slots 1 to 4 come from these ids; slot 0, the RelativeLayout root, is found by its binding
	 * tag, so the array needs 5 entries.
	 */
	private static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(R.id.iv_item_icon, 1);
		viewIds.put(R.id.tv_file_item_tittle, 2);
		viewIds.put(R.id.tv_item_detail_date, 3);
		viewIds.put(R.id.fileradar_layout_divide, 4);
	}

	public CloudDocumentTypeFileBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
	}

	private CloudDocumentTypeFileBinding(DataBindingComponent bindingComponent,
			View root,
			Object[] bindings) {
		// Arguments follow the superclass order: divider is slot 4, icon 1, root 0, title 2, date
		// 3.
		super(bindingComponent, root, 0,
				(View) bindings[4],
				(ImageView) bindings[1],
				(RelativeLayout) bindings[0],
				(TextView) bindings[2],
				(TextView) bindings[3]
		);
		// rootLayout here is the inherited field, so its binding tag is cleared only after the
		// superclass has stored it.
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
			this.dirtyFlags = 0;
		}
	}

	// dirtyFlag
	private long dirtyFlags = 0xffffffffffffffffL;
}
