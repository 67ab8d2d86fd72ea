// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import java.io.File;

public class DriveRequestBuilder {
    private final File root;

    DriveRequestBuilder(File root) {
        this.root = root;
    }

    public ItemRequestBuilder getRoot() {
        return new ItemRequestBuilder(root, "root");
    }

    public ItemRequestBuilder getItems(String id) {
        return new ItemRequestBuilder(root, id);
    }
}
