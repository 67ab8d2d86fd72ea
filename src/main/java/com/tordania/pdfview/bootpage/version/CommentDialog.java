package com.tordania.pdfview.bootpage.version;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelveno.editor.init.ToolsAll;
import com.pdfreader.pdfviewer.pdfeditor.document.R;
import com.tordania.pdfview.binding.RatingTextBinding;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.util.VersionCodeProvider;

/**
 * Asks for a rating: "rate" opens the app's store page, "complain" opens the feedback screen;
 * either answer stops the prompt for this version. "Next time" only closes. The layout has a
 * landscape variant, so updateLayout rebuilds it when the orientation changes.
 */
public class CommentDialog extends Dialog {
    private final Activity activity;

    /**
     * Private: create is the only way in, so the layout is always set before the dialog shows.
     */
    private CommentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView, which updateLayout calls; that is why create calls
        // updateLayout only after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static CommentDialog create(Activity activity) {
        CommentDialog dialog = new CommentDialog(activity);
        dialog.updateLayout();
        return dialog;
    }

    public void updateLayout() {
        // A fresh inflate picks the layout for the current orientation; listeners are set again on
        // the new views each time.
        RatingTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.comment_dialog_layout, null, false);
        binding.ratingText.setOnClickListener(v -> {
            // Marked before leaving, so the prompt stays off for this version even if the store
            // page fails to open.
            answered();
            ToolsAll.gotoMarket(activity);
        });
        binding.vomitText.setOnClickListener(v -> {
            answered();
            ARouter.getInstance().build("/user/about/AboutFeedBackProblemActivity").navigation(activity);
        });
        // Nothing is stored, so the prompt can come again.
        binding.nextText.setOnClickListener(v -> dismiss());
        setContentView(binding.getRoot());
    }

    private void answered() {
        // Stored per version code, so a newer version can ask again.
        UserSession.getInstance().markCommentDialogDismissed(VersionCodeProvider.getVersionCode(activity));
        dismiss();
    }
}
