package com.tordania.pdfview.share.permission;

import android.content.Context;

import com.tordania.pdfview.share.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request: the permissions, the texts of the rationale and settings dialogs and
 * the request codes. Built with PermissionRequestBuilder.
 */
public class PermissionRequest {

    /** The settings screen's result comes back under this code (PermissionsActivity's RC_SETTINGS_SCREEN). */
    static final int SETTINGS_REQUEST_CODE = 16061;
    /**
     * This is the code of the permission request itself. It is fixed, the same for every request,
     * and differs from the settings code so the two results can be told apart.
     */
    static final int REQUEST_CODE = 16062;

    private final String[] permissions;
    private final String title;
    private final String rationale;
    private final String settingsRationale;
    private final String positiveButtonText;

    PermissionRequest(String[] permissions, String title, String rationale, String settingsRationale, String positiveButtonText) {
        this.permissions = permissions;
        this.title = title;
        this.rationale = rationale;
        this.settingsRationale = settingsRationale;
        this.positiveButtonText = positiveButtonText;
    }

    public String[] getPermissions() {
        // This returns the stored array itself, not a copy, so changes to it are seen here.
        return permissions;
    }

    public String getTitle() {
        return title;
    }

    public String getRationale() {
        return rationale;
    }

    /** Text of the settings dialog, shown once a refusal can only be undone in system settings. */
    public String getSettingsRationale() {
        return settingsRationale;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public int getSettingsRequestCode() {
        return SETTINGS_REQUEST_CODE;
    }

    public static class PermissionRequestBuilder {

        private final List<String> permissions = new ArrayList<>();
        private String rationale;
        private String rationaleAskAgain;

        public PermissionRequestBuilder setPermissions(String... permissions) {
            // This replaces the list, while addPermissions appends to it. Duplicates are kept in
            // both cases.
            this.permissions.clear();
            return addPermissions(permissions);
        }

        public PermissionRequestBuilder addPermissions(String... permissions) {
            // A null array throws NullPointerException in Arrays.asList.
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public PermissionRequestBuilder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /** Text used when asking again after a refusal that only system settings can undo. */
        public PermissionRequestBuilder setRationaleAskAgain(String rationaleAskAgain) {
            this.rationaleAskAgain = rationaleAskAgain;
            return this;
        }

        /** Without an ask-again text the settings dialog repeats the rationale. */
        public PermissionRequest build(Context context) {
            // The title and button text always come from resources. A null rationale stays null in
            // both texts, and the list is copied, so later builder changes do not reach this
            // request.
            return new PermissionRequest(permissions.toArray(new String[0]), context.getString(R.string.permission_title),
                    rationale, rationaleAskAgain != null ? rationaleAskAgain : rationale, context.getString(android.R.string.ok));
        }
    }
}
