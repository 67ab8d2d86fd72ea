package com.tordania.pdfview.bootpage.version;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.Window;

import com.pelveno.editor.init.ToolsAll;
import com.pdfreader.pdfviewer.pdfeditor.document.R;
import com.tordania.pdfview.binding.VersionPageBinding;

/**
 * Offers a newer version: "go to Google Play" opens the app's store page, "not yet" closes. The
 * layout has a landscape variant, so updateLayout rebuilds it when the orientation changes.
 */
public class VersionUpdateDialog extends Dialog {
    private final Activity activity;
    private final VersionInfo version;

    public VersionUpdateDialog(Activity activity, VersionInfo version) {
        super(activity);
        this.activity = activity;
        this.version = version;
        // Must come before updateLayout, since a window feature has to be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateLayout();
    }

    public void updateLayout() {
        VersionPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.version_update_dialog_layout, null, false);
        // Bound on every rebuild, because each inflate makes new views.
        binding.setVersion(version);
        // "Not yet" stores nothing, so the offer can come again.
        binding.notYet.setOnClickListener(v -> dismiss());
        binding.wifiButton.setOnClickListener(v -> {
            // The dialog closes after the store page is started, so it is gone when the user comes
            // back.
            ToolsAll.gotoMarket(activity);
            dismiss();
        });
        setContentView(binding.getRoot());
    }
}
