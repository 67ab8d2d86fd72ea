/*
 * View model for a three-page intro pager. It builds one full-size image and one selector-backed
 * dot for each page, passes the images to ViewpagerAdapter, and listens for page changes to swap
 * the caption and the dot states. initialize must run before anything else, because it converts
 * the dot size and margin to pixels before the views are built. The binding is held weakly and
 * read through get() on every use.
 */
package com.tordania.pdfview.bootpage.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelveno.editor.R;
import com.tordania.pdfview.binding.GuideLayoutBinding;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.ui.viewmodel.BaseViewModel;
import com.tordania.pdfview.share.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuideModel extends BaseViewModel<BaseActivity> implements ViewPager.OnPageChangeListener {

    private WeakReference<GuideLayoutBinding> bindingRef;
    /**
     * Starts as a dp value; initialize overwrites both this and dotMargin with pixels.
     */
    private int dotSize = 7;
    private int dotMargin = 7;
    /**
     * Holds the page images, not the dots; the dots exist only as children of dotLayout.
     */
    private List<ImageView> dotViews = new ArrayList<>();
    /**
     * One drawable per page; its length sets both the page count and the dot count.
     */
    private int[] pageIndicatorIds = {R.drawable.home_guide_page_1, R.drawable.home_guide_page_2, R.drawable.home_guide_page_3};


    public GuideModel(BaseActivity activity, GuideLayoutBinding binding) {
        super(activity);
        this.bindingRef = new WeakReference<>(binding);
    }

    /**
     * 创建一个指示器集合
     */
    private void buildIndicators() {
        ImageView imageView;
        View imageIndicator;

        // Each pass adds one image to dotViews and one dot to dotLayout, so image i and dot i line
        // up. Only dot 0 starts enabled, and only the dots after the first get a left margin, so
        // three pages give two gaps of dotMargin.
        for (int i = 0; i < pageIndicatorIds.length; i++) {
            LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            imageView = new ImageView(getContext());
            imageIndicator = new View(getContext());
            imageView.setImageResource(pageIndicatorIds[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            dotViews.add(imageView);
            imageIndicator.setBackgroundResource(R.drawable.share_dot_selector);
            if (i != 0) {
                dotLayoutParams.leftMargin = dotMargin;
                imageIndicator.setEnabled(false);
            }
            imageIndicator.setLayoutParams(dotLayoutParams);
            bindingRef.get().dotLayout.addView(imageIndicator);
        }

    }

    private void setupPager() {
        ViewpagerAdapter viewpagerAdapter = new ViewpagerAdapter(dotViews);
        bindingRef.get().guideViewPager.setAdapter(viewpagerAdapter);
        // The adapter is set before the listener; the first page's dot state comes from
        // buildIndicators leaving dot 0 enabled.
        bindingRef.get().guideViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 hide relativeLayout and show the caption with their own text. Page 2 shows
        // relativeLayout and makes the caption INVISIBLE, so it still takes up its space. Any
        // other position leaves these views unchanged.
        if (position == 0) {
            bindingRef.get().relativeLayout.setVisibility(View.GONE);
            bindingRef.get().textView.setVisibility(View.VISIBLE);
            bindingRef.get().textView.setText(com.pdfreader.pdfviewer.pdfeditor.document.R.string.home_guide_text1);
        } else if (position == 1) {
            bindingRef.get().relativeLayout.setVisibility(View.GONE);
            bindingRef.get().textView.setVisibility(View.VISIBLE);
            bindingRef.get().textView.setText(com.pdfreader.pdfviewer.pdfeditor.document.R.string.home_guide_text2);
        } else if (position == 2) {
            bindingRef.get().relativeLayout.setVisibility(View.VISIBLE);
            bindingRef.get().textView.setVisibility(View.INVISIBLE);
        }

        // Enables only the dot at the new position and disables the rest, relying on dotLayout's
        // first children being the dots built above.
        for (int i = 0; i < pageIndicatorIds.length; i++) {
            bindingRef.get().dotLayout.getChildAt(i).setEnabled(i == position);
        }
    }

    public void initialize() {
        // Converts the values in place, so a second call would scale the already-converted values
        // again and add another row of dots.
        dotSize = DensityUtils.dpToPx(getContext(), dotSize);
        dotMargin = DensityUtils.dpToPx(getContext(), dotMargin);
        buildIndicators();
        setupPager();
    }
}
