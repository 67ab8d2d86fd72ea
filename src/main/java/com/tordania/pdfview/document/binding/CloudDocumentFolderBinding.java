/*
 * Holds the icon, title and root layout of a cloud folder list item as public final fields, set
 * once by a subclass constructor from its mapped views.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CloudDocumentFolderBinding extends ViewDataBinding {
	public final ImageView icon;
	public final RelativeLayout rootLayout;
	public final TextView title;

	protected CloudDocumentFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView icon, RelativeLayout rootLayout, TextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.rootLayout = rootLayout;
		this.title = title;
	}
}
