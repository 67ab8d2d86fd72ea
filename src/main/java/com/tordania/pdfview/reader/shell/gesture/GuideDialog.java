/*
 * Full-screen dialog that introduces gesture mode with two swipeable guide pages, each an image
 * with a text. initViews inflates and binds the pager layout and sets the dialog itself as the
 * layout's view model, so the layout can call close. reload re-runs initViews to rebuild the
 * pages. The page transformer shrinks pages as they move away from the center.
 */
package com.tordania.pdfview.reader.shell.gesture;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.binding.ImageDescItemBinding;
import com.tordania.pdfview.reader.binding.PagerBinding;
import com.tordania.pdfview.share.adapter.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideDialog extends Dialog {

    private LayoutInflater inflater;

    public GuideDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        inflater = LayoutInflater.from(context);
        initViews();
        initWindow();
    }

    private void initViews() {
        final View contentView = inflater.inflate(R.layout.pdf_gesture_guide_dialog, null);
        PagerBinding binding = DataBindingUtil.bind(contentView);
        BaseViewPagerAdapter adapter = createGuideAdapter(getContext());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setPageTransformer(false, new GuidePageTransformer());
        // Keeps up to three pages on each side attached; with only two pages, both stay alive
        // while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.setPagerViewModel(this);
        setContentView(contentView);
    }

    /**
     * Asks for the window to match its parent in both directions, giving a full-screen dialog.
     */
    private void initWindow() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Inflates a new content view and replaces the old one, so the new pager starts again on its
     * first page.
     */
    public void reload() {
        initViews();
    }

    public void close() {
        dismiss();
    }

    /**
     * List order is page order: picture 1 with the first tip, then picture 2 with the second.
     */
    private GuidePagerAdapter createGuideAdapter(Context context) {
        List<GuideItem> guides = new ArrayList<>();
        GuideItem g = new GuideItem();
        g.imageRes = R.drawable.pdf_gesture_guide_pic1;
        g.textRes = R.string.pdf_gesture_first_tips;
        guides.add(g);
        g = new GuideItem();
        g.imageRes = R.drawable.pdf_gesture_guide_pic2;
        g.textRes = R.string.pdf_gesture_first_tips_2;
        guides.add(g);
        return new GuidePagerAdapter(context, guides);
    }

    static class GuideItem {
        int imageRes;
        int textRes;
    }

    static class GuidePageTransformer implements ViewPager.PageTransformer {
        private final float minScale;

        GuidePageTransformer() {
            minScale = 0.15f;
        }

        @Override
        public void transformPage(View view, float position) {
            // position is 0 for the centered page and ±1 one page away. So 0 gives scale 1, 0.5
            // gives 0.925 and 1 gives 0.85; further out it keeps shrinking, for example 0.7 at 2.
            float scale = 1 - minScale * Math.abs(position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    /**
     * Binds each GuideItem's image and text resources into a pdf_gesture_guide_item view.
     */
    static class GuidePagerAdapter extends BaseViewPagerAdapter<GuideItem, ImageDescItemBinding> {

        GuidePagerAdapter(Context context, List<GuideItem> items) {
            super(context, items, R.layout.pdf_gesture_guide_item);
        }

        @Override
        public void bindItem(ImageDescItemBinding binding, GuideItem item, int position) {
            binding.icon.setImageResource(item.imageRes);
            binding.descText.setText(item.textRes);
        }
    }
}
