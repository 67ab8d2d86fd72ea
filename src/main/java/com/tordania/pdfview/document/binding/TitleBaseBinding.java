/*
 * Holds an add text and a title text as public final fields, set once by a subclass that maps them
 * from its layout.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TitleBaseBinding extends ViewDataBinding {
	public final TextView add;
	public final TextView title;

	protected TitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView add, TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.add = add;
		this.title = title;
	}
}
