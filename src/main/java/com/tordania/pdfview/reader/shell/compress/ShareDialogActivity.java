/*
 * Share sheet shown from the reader and themed through ThemeManager, with three added entries:
 * compress, share as long image and Wi-Fi share. The compress and image entries open their screen
 * on the overlay's activity, then close this dialog after 100 ms through FinishRunnable.
 */
package com.tordania.pdfview.reader.shell.compress;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.overlay.ThemeManager;
import com.tordania.pdfview.reader.shell.convert2pic.Convert2PicPreviewFragment;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.binding.FileShareBaseBinding;
import com.tordania.pdfview.share.helper.SafeClickListener;
import com.tordania.pdfview.share.ui.activity.BaseFragmentActivity;
import com.tordania.pdfview.share.ui.activity.BaseShareActionActivity;
import com.tordania.pdfview.share.util.DensityUtils;
import com.tordania.pdfview.share.util.TaskExecutor;

import java.io.File;

@Route(path = "/pdf/compress/ShareDialogActivity")
public class ShareDialogActivity extends BaseShareActionActivity {

    /**
     * Reuses a CompressFragment already attached to the overlay activity, or builds one through
     * the route, and swaps it into the shell content area. The dialog is closed and the event
     * tracked whether or not an activity was found.
     */
    public void showCompressFragment(File file) {
        BaseFragmentActivity activity = OverlayManager.getInstance().getOverlay().getActivity();
        if (activity != null) {
            Fragment fragment = activity.findFragment(CompressFragment.class);
            if (fragment == null) {
                fragment = (Fragment) activity.build("/pdf/shell/CompressFragment").navigate();
            }
            activity.replaceFragmentWithAnimation(R.id.pdf_shell_content, fragment);
        }

        scheduleFinish();
        EventTracker.getInstance().trackEvent(97);
    }

    private void scheduleFinish() {
        TaskExecutor.getInstance().postDelayed(new FinishRunnable(this), 100L);
    }

    public void onShareAsImage() {
        Convert2PicPreviewFragment.show(OverlayManager.getInstance().getOverlay().getActivity());
        scheduleFinish();
        EventLogger.logEventWithResource("tools", "PDF2image", R.string.als_long_share_reader_share);
        EventTracker.getInstance().onQuickShareSource("path|share");
    }


    @Override
    protected int getBackgroundRes() {
        return ThemeManager.getShareDialogBackgroundRes();
    }

    @Override
    protected int getDividerColor() {
        return ThemeManager.getThemeColor(R.styleable.reader_window_line_color);
    }

    @Override
    protected int getTintColor() {
        return ThemeManager.getThemeColor(R.styleable.reader_window_text_color);
    }

    @Override
    public void onBindViews(FileShareBaseBinding binding) {
        super.onBindViews(binding);
        // The bottom sheet container is tinted after the base binding, so the theme's window
        // background color replaces the default.
        DensityUtils.tintBackground(getWindow().findViewById(R.id.design_bottom_sheet), ThemeManager.getThemeColor(R.styleable.reader_window_background_color));
    }

    @Override
    protected void addExtraViews(ViewGroup group) {
        super.addExtraViews(group);
        // Each entry is followed by a divider, and a spacer ends the list.
        group.addView(createMenuItem(R.string.pdf_compress_title, new CompressItemClickListener(this)));
        group.addView(createDivider());
        group.addView(createMenuItem(R.string.public_title_bar_long_pic, new LongPicClickListener(this)));
        group.addView(createDivider());
        group.addView(createMenuItem(R.string.public_wifi_share_file, new WifiShareClickListener(this)));
        group.addView(createSpacer());
    }

    @Override
    protected TextView createMenuItem(int text, SafeClickListener clickListener) {
        TextView item = super.createMenuItem(text, clickListener);
        item.setBackgroundResource(ThemeManager.getTouchBackgroundRes());
        // Each item gets the theme's touch background and window text color on top of the base
        // item.
        ThemeManager.tintTextViewsWithColor(Integer.MIN_VALUE, ThemeManager.getThemeColor(R.styleable.reader_window_text_color), new TextView[]{item});
        return item;
    }

}
