/*
 * Holds the views of a cloud file list item (icon, title, date, divider and root) as public final
 * fields that subclasses fill from their mapped bindings array.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CloudDocumentFileBinding extends ViewDataBinding {
	public final View divider;
	public final ImageView icon;
	public final RelativeLayout rootLayout;
	public final TextView title;
	public final TextView date;

	/**
	 * _localFieldCount goes to ViewDataBinding as the number of observable slots.
	 */
	protected CloudDocumentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View divider, ImageView icon, RelativeLayout rootLayout, TextView title,
			TextView date) {
		super(_bindingComponent, _root, _localFieldCount);
		this.divider = divider;
		this.icon = icon;
		this.rootLayout = rootLayout;
		this.title = title;
		this.date = date;
	}
}
