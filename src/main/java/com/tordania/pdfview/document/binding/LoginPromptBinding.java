/*
 * Holds an icon, a content container, a content text and a login text as public final fields,
 * filled by a subclass constructor from its mapped views and passed up with the observable slot
 * count.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LoginPromptBinding extends ViewDataBinding {
	public final ImageView icon;
	public final LinearLayout linerContent;
	public final TextView content;
	public final TextView login;

	protected LoginPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView icon, LinearLayout linerContent, TextView content, TextView login) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.linerContent = linerContent;
		this.content = content;
		this.login = login;
	}
}
