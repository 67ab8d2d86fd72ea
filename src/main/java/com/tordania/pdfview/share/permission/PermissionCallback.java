package com.tordania.pdfview.share.permission;

import java.util.List;

/**
 * PermissionListener to extend where only some outcomes matter. A dismissed settings dialog
 * reports onCancel; a refusal that can only be undone in settings reports onPermanentlyDenied.
 */
public abstract class PermissionCallback implements PermissionListener {

    @Override
    public void onGranted(List<String> permissions) {
    }

    @Override
    public void onDenied(List<String> permissions) {
    }

    @Override
    public void onDenied() {
    }

    /**
     * A dismissed settings dialog goes through onCancel to onPermanentlyDenied unless a subclass
     * overrides onCancel. onSuccess is still left for subclasses.
     */
    @Override
    public void onDismissed() {
        onCancel();
    }

    public void onCancel() {
        onPermanentlyDenied();
    }

    public void onPermanentlyDenied() {
    }
}
