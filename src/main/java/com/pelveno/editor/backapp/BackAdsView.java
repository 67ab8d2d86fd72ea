/*
 * A LinearLayout inflated from "layout_back_ads" that remembers its container and can attach
 * itself to it or detach itself from it. fromXmlLayoutHome passes the container through setTag,
 * and the override stores it in viewGroup, so openLayoutHome and closeLayoutHome depend on that
 * tag being set first.
 */
package com.pelveno.editor.backapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelveno.editor.init.ToolsAll;

public class BackAdsView extends LinearLayout {
    private ViewGroup viewGroup;

    public BackAdsView(Context context) {
        super(context);
    }

    public BackAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static BackAdsView fromXmlLayoutHome(Context context, ViewGroup viewGroupCut) {
        // attachToRoot is false, so the view is only created here and joins the container in
        // openLayoutHome. The cast needs the layout's root to be a BackAdsView.
        BackAdsView backAdsView = (BackAdsView) LayoutInflater.from(context).inflate(ToolsAll.getIdLayout(context, "layout_back_ads"), viewGroupCut, false);
        backAdsView.setTag(viewGroupCut);
        return backAdsView;
    }

    public void openLayoutHome() {
        viewGroup.addView(this);
    }

    public void closeLayoutHome() {
        // Removes the view only when it is attached and a container is known, so calling this
        // twice or before opening does nothing.
        if (getParent() != null && viewGroup != null) {
            viewGroup.removeView(this);
        }
    }

    @Override
    public void setTag(Object tag) {
        // Only ViewGroup tags update viewGroup, while the superclass still stores any tag.
        if (tag instanceof ViewGroup) {
            viewGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

}
