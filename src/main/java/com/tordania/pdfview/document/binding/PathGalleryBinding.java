/*
 * Holds the views of a path bar as public final fields: a path layout with a first path label, a
 * PathGallery, a home icon, a BouncyHorizontalScrollView and a bottom layout.
 */
package com.tordania.pdfview.document.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.pdfview.document.common.view.BouncyHorizontalScrollView;
import com.tordania.pdfview.document.common.view.PathGallery;

public abstract class PathGalleryBinding extends ViewDataBinding {
	public final LinearLayout pathLayout;
	public final TextView firstPathText;
	public final PathGallery pathGallery;
	public final ImageView homeIcon;
	public final BouncyHorizontalScrollView pathScroll;
	public final LinearLayout bottomLayout;

	/**
	 * A subclass must pass the views it mapped in this order; _localFieldCount goes to
	 * ViewDataBinding as its number of observable slots.
	 */
	protected PathGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout pathLayout, TextView firstPathText, PathGallery pathGallery,
			ImageView homeIcon, BouncyHorizontalScrollView pathScroll,
			LinearLayout bottomLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.pathLayout = pathLayout;
		this.firstPathText = firstPathText;
		this.pathGallery = pathGallery;
		this.homeIcon = homeIcon;
		this.pathScroll = pathScroll;
		this.bottomLayout = bottomLayout;
	}
}
