/*
 * Keeps the PreviewPageFragment's page indicator in step with the ScanViewPager: selecting a page
 * updates it, while scroll progress and scroll state changes are ignored.
 */
package com.tordania.pdfview.picture.fragment;

import com.tordania.pdfview.picture.ui.ScanViewPager;

class PreviewPageChangeListener implements ScanViewPager.PagerListener {

    final PreviewPageFragment previewFragment;

    PreviewPageChangeListener(PreviewPageFragment previewFragment) {
        this.previewFragment = previewFragment;
    }

    @Override
    public void onPageScrolled(int i, float pos, int offset) { }

    @Override
    public void onPageScrollStateChanged(int position) { }

    @Override
    public void onPageSelected(int position) {
        previewFragment.updatePageIndicator();
    }
}
