/*
 * A bottom-anchored share dialog that lists AppInfo targets in a paged 1 × 4 horizontal grid with
 * a page indicator and a cancel button. The constructor turns Integer.MIN_VALUE arguments into
 * default background, text and divider colors. setupViews styles the views, sizes the window to
 * the screen's shorter side, and links ShareAdapter, HorizontalPageLayoutManager and
 * PagingScrollHelper. Touches outside the window dismiss it and then notify the cancel listener.
 * getFileUris turns the files to share into Uris.
 */
package com.tordania.pdfview.share.ui.widgets.share.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.binding.ShareGridBaseBinding;
import com.tordania.pdfview.share.ui.dialog.BaseDialog;
import com.tordania.pdfview.share.ui.widgets.pdffiles.bfs.AppInfo;
import com.tordania.pdfview.share.ui.widgets.pdffiles.cvd.ShareUriHelper;
import com.tordania.pdfview.share.ui.widgets.share.adapter.ShareAdapter;
import com.tordania.pdfview.share.util.DensityUtils;
import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog<ShareGridBaseBinding> implements
                                                                PagingScrollHelper.PageChangeListener {

    PagingScrollHelper pagingHelper = new PagingScrollHelper();

    String title = null;
    private List<AppInfo> shareItems;
    Intent shareIntent;
    Context context;
    List<File> shareFiles;
    private DialogInterface.OnCancelListener cancelListener;

    private DialogInterface.OnDismissListener dismissListener;

    private DialogInterface.OnKeyListener keyListener;
    private int backgroundRes;
    private int textColor;
    private int dividerColor;

    public ShareDialog(
            Context context,
            Intent shareIntent,
            List<File> shareItems2,
            List<AppInfo> shareItems,
            int bgRes,
            int color,
            int dividerColor,
            String title
                      ) {
        super(context, R.style.ActionDialogStyle);
        this.context = context;
        this.shareItems = shareItems;
        this.shareIntent = shareIntent;
        // The File list is kept separate from the AppInfo list shown in the grid.
        this.shareFiles = shareItems2;

        // Integer.MIN_VALUE marks an argument left unset, so the default drawable is used. The
        // same rule applies to the two colors below.
        if (bgRes == Integer.MIN_VALUE) {
            backgroundRes = R.drawable.reader_share_dialog_default_bg;
        } else {
            backgroundRes = bgRes;
        }

        if (color == Integer.MIN_VALUE) {
            textColor = context.getResources().getColor(R.color.text_color);
        } else {
            textColor = color;
        }

        if (dividerColor == Integer.MIN_VALUE) {
            this.dividerColor = context.getResources().getColor(R.color.phone_home_item_divide_color);
        } else {
            this.dividerColor = dividerColor;
        }
        this.title = title;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // dismissListener is kept in a field instead of being registered on the dialog, so Back
        // calls it here by hand after the default handling.
        if (null != dismissListener) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent aEvent) {
        // Dismisses on a down event beyond the touch slop of the window, or on ACTION_OUTSIDE, but
        // only while the dialog is showing. The event is consumed in that case.
        if (((aEvent.getAction() == MotionEvent.ACTION_DOWN
                && isOutsideTouch(getContext(), aEvent))
                || aEvent.getAction() == MotionEvent.ACTION_OUTSIDE) && isShowing()) {
            dismissWithCancel();
            return true;
        } else {
            return false;
        }
    }

    final void dismissWithCancel() {
        // Dismisses first, then notifies cancelListener if one is set.
        dismiss();
        if (null != cancelListener) {
            cancelListener.onCancel(this);
        }
    }

    public Uri getFileUri(File aShareFile, String aAuthority) {
        Uri retUri = null;
        try {
            retUri = ShareUriHelper.getShareUri(aShareFile, aAuthority);
        } catch (Exception ex) {
            Logger.logError("ShareDialog", "forceGetFileUri: error ", ex);
        }
        return retUri;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.share_dialog_layout;
    }

    @Override
    protected void setupViews() {
        binding.container.setBackground(getContext().getResources().getDrawable(backgroundRes));
        binding.cancelButton.setTextColor(textColor);
        binding.cancelButton.setBackground(getContext().getResources().getDrawable(backgroundRes));
        binding.line.setBackgroundColor(dividerColor);
        // Using the shorter screen side keeps the width the same in both orientations. A 1080 ×
        // 2340 screen gives 1080 either way.
        int width = Math.min(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context));
        if(getWindow()!=null){
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = width;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getWindow().setAttributes(layoutParams);
        }

        ShareAdapter adapter = new ShareAdapter(getContext());
        adapter.setTextColor(textColor);
        // The adapter sizes its cells from this window width, not from the full screen.
        adapter.setScreenWidth(width);
        adapter.getItems().addAll(shareItems);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setHorizontalScrollBarEnabled(true);


        // One row of four gives four share targets per page.
        HorizontalPageLayoutManager layoutManager = new HorizontalPageLayoutManager(1, 4);
        binding.gridView.setLayoutManager(layoutManager);

        pagingHelper.attachToRecyclerView(binding.gridView);
        pagingHelper.setPageChangeListener(this);


        // Posting runs ShareRunnable on a later main-thread pass, after this setup returns.
        binding.gridView.post(new ShareRunnable(this));
        adapter.setListener(new ShareItemClickListener(this));
        binding.cancelButton.setOnClickListener(new DialogBackClickListener(this));
    }

    public ArrayList<Uri> getFileUris(List<File> shareFiles, String aAuthority) {
        // Returns null instead of an empty list when there are no files. Otherwise there is one
        // entry per file in order, and null marks a file whose Uri failed.
        ArrayList<Uri> uriList = null;
        if (null != shareFiles && !shareFiles.isEmpty()) {
            uriList = new ArrayList<>(shareFiles.size());
            for (File file : shareFiles) {
                uriList.add(getFileUri(file, aAuthority));
            }
        } else {
            Logger.logError("ShareDialog", "forceGetFileUri: sharefiles is null or empty ");
        }
        return uriList;
    }

    public void setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        // A null listener is stored but not passed on to setOnKeyListener.
        if (null != this.keyListener) {
            setOnKeyListener(this.keyListener);
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    private boolean isOutsideTouch(Context aContext, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop widens the window bounds. With slop 16 and a decor width of 1080, an x beyond
        // 1096 or below -16 counts as outside.
        int slop = ViewConfiguration.get(aContext).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return x < -slop
                || y < -slop
                || x > decorView.getWidth() + slop
                || y > decorView.getHeight() + slop;
    }

    @Override
    public void onPageChanged(int pager) {
        // Moves the indicator's selected dot to the new page index.
        binding.indicator.setSelectedPage(pager);

    }
}
