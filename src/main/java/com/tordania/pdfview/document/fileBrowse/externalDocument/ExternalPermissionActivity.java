/*
 * Obtains persistent write access to an external storage tree through the system folder picker and
 * records it. On start it checks for a saved URI: with none it shows the first tip dialog, with an
 * unwritable one the retry dialog, and with a writable one it closes at once. The dialog's confirm
 * button opens the picker with request code 1000. The result handler then makes the chosen URI's
 * grant persistent, saves its root and closes.
 */
package com.tordania.pdfview.document.fileBrowse.externalDocument;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordania.pdfview.document.R;
import com.tordania.pdfview.share.external.ExternalFileUtil;
import com.tordania.pdfview.share.ui.activity.BaseActivity;
import com.tordania.pdfview.share.util.ToastUtil;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/document/external/permissionActivity")
public class ExternalPermissionActivity extends BaseActivity {
    /**
     * The handler holds this activity, so both dialogs route confirm to the folder picker and
     * cancel to finish().
     */
    private PermissionDialog.DialogButtonListener dialogListener = new PermissionDialogButtonHandler(this);

    public static void start(Context context) {
        // Below Lollipop nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ARouter.getInstance().build("/document/external/permissionActivity").navigation(context);
        }
    }

    @Override
    protected void setBindLayout() {
        Uri uri = ExternalFileUtil.findPersistedUri(getApplicationContext());

        if (uri == null) {
            this.showPermissionDialog(false);
        } else if (!ExternalFileUtil.canWriteToUri(this.getBaseContext(), uri)) {
            this.showPermissionDialog(true);
        } else {
            this.finish();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code the dialog handler uses when it starts the folder picker.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri u = data.getData();

                // If the chosen tree cannot be written, the retry dialog is shown and the activity
                // stays open for another attempt.
                if (!ExternalFileUtil.canWriteToUri(this.getBaseContext(), u)) {
                    this.showPermissionDialog(true);
                    return;
                }

                // Only the read and write grant bits of the returned flags are kept, and those are
                // the ones made persistent.
                final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                this.grantUriPermission(this.getPackageName(), u, takeFlags);
                this.getContentResolver().takePersistableUriPermission(u, takeFlags);

                android.support.v4.provider.DocumentFile file_out = android.support.v4.provider.DocumentFile.fromTreeUri(getApplicationContext(), u);

                // The tree's URI string and name are saved as the storage root only when the name
                // is known; otherwise the retry dialog is shown.
                if (file_out.getName() == null) {
                    this.showPermissionDialog(true);
                } else {
                    ExternalFileUtil.saveStorageRoot(getApplicationContext(), file_out.getUri().toString(), file_out.getName());
                }
            } else {
                // Any other result, such as backing out of the picker, shows a short toast before
                // the activity finishes.
                ToastUtil.showShort(this, getString(R.string.home_mobile_external_access_back_press));
            }

            this.finish();
        }
    }

    /**
     * false means no URI has been saved yet and shows the tip dialog; true shows the retry dialog.
     */
    private void showPermissionDialog(boolean granted) {
        if (granted) {
            this.showRetryDialog(this, this.dialogListener);
        } else {
            this.showTipDialog(this, this.dialogListener);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showTipDialog(Activity baseActivity, PermissionDialog.DialogButtonListener dialogListener) {
        PermissionDialog dialog = new PermissionDialog(baseActivity);
        dialog.setListener(dialogListener);
        dialog.setTitleResId(R.string.home_mobile_external_access_tip);
        dialog.setCancelResId(R.string.home_mobile_external_access_confirm);
        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showRetryDialog(Activity baseActivity, PermissionDialog.DialogButtonListener dialogListener) {
        PermissionDialog dialog = new PermissionDialog(baseActivity);
        dialog.setListener(dialogListener);
        dialog.setTitleResId(R.string.home_mobile_external_access_retry_tip_title);
        dialog.setContentResId(R.string.home_mobile_external_access_retry_tip_content);
        dialog.setCancelResId(R.string.home_mobile_external_access_retry_confirm);
        dialog.show();
    }

}
