// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import com.onedrive.sdk.options.Option;

import java.io.File;
import java.util.List;

public class ItemStreamRequestBuilder {
    private final File root;
    private final String id;

    ItemStreamRequestBuilder(File root, String id) {
        this.root = root;
        this.id = id;
    }

    public ItemStreamRequest buildRequest(List<Option> options) {
        return new ItemStreamRequest(root, id, options);
    }
}
