// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import java.io.File;

public class ItemCollectionRequestBuilder {
    private final File root;
    private final String parentId;

    ItemCollectionRequestBuilder(File root, String parentId) {
        this.root = root;
        this.parentId = parentId;
    }

    /** The child named name (URL-encoded, as in a request path). */
    public ItemRequestBuilder byId(String name) {
        try {
            name = java.net.URLDecoder.decode(name, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return new ItemRequestBuilder(root, ItemRequestBuilder.childId(parentId, name));
    }
}
