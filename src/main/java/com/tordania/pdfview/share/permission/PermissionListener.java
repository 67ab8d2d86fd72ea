package com.tordania.pdfview.share.permission;

import java.util.List;

/**
 * Outcome of a permission request run by PermissionsActivity.
 */
public interface PermissionListener {

    /** Some of the asked permissions were granted. */
    void onGranted(List<String> permissions);

    /** Some of the asked permissions were refused. */
    void onDenied(List<String> permissions);

    /** The user declined the rationale dialog. */
    void onDenied();

    /** The user closed the settings dialog without going to settings. */
    void onDismissed();

    /** Every asked permission is granted. */
    void onSuccess();
}
