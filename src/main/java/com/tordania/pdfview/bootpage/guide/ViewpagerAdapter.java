/*
 * Pager adapter that shows a fixed list of prebuilt image views, one per page, adding and removing
 * the same view instances as pages come and go.
 */
package com.tordania.pdfview.bootpage.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Guide viewpager adapter
 */

public class ViewpagerAdapter extends PagerAdapter {

    private List<ImageView> pages;

    public ViewpagerAdapter(List<ImageView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position from the list rather than using the passed object; both
        // refer to the same view.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
