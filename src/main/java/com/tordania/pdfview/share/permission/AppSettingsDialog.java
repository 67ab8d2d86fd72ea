package com.tordania.pdfview.share.permission;

import android.app.Activity;
import android.content.Intent;

/**
 * Dialog sending the user to the app's system settings after a permission was refused for good.
 * show() starts SettingsDialogActivity for a result under the request code: it comes back with
 * RESULT_DISMISSED when the user closes the dialog, otherwise once the user returns from settings.
 */
public class AppSettingsDialog {

    /** Result code of a closed dialog. */
    public static final int RESULT_DISMISSED = 2;
    /**
     * The extra keys are read back by SettingsDialogActivity. A null title or rationale is passed
     * on as null.
     */
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_RATIONALE = "rationale";

    private final Activity activity;
    private final String title;
    private final String rationale;
    private final int requestCode;

    AppSettingsDialog(Builder builder) {
        this.activity = builder.activity;
        this.title = builder.title;
        this.rationale = builder.rationale;
        this.requestCode = builder.requestCode;
    }

    public void show() {
        // The activity comes from the Builder and must not be null.
        Intent intent = new Intent(activity, SettingsDialogActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RATIONALE, rationale);
        // The result reaches this activity's onActivityResult under requestCode. It is
        // RESULT_DISMISSED from the cancel button and RESULT_OK after the user returns from
        // settings.
        activity.startActivityForResult(intent, requestCode);
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private String rationale;
        /**
         * This defaults to the code PermissionRequest reports as its settings request code.
         */
        private int requestCode = PermissionRequest.SETTINGS_REQUEST_CODE;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
