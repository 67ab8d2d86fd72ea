// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import java.io.File;

public class ItemRequestBuilder {
    private final File root;
    private final String id;

    ItemRequestBuilder(File root, String id) {
        this.root = root;
        this.id = id;
    }

    static File fileOf(File root, String id) {
        return id == null || id.isEmpty() || "root".equals(id) ? root : new File(root, id);
    }

    static String childId(String parentId, String name) {
        return parentId == null || parentId.isEmpty() || "root".equals(parentId) ? name : parentId + "/" + name;
    }

    public ItemCollectionRequestBuilder getChildren() {
        return new ItemCollectionRequestBuilder(root, id);
    }

    public ItemRequest buildRequest() {
        return new ItemRequest(root, id);
    }

    public ItemStreamRequestBuilder getContent() {
        return new ItemStreamRequestBuilder(root, id);
    }
}
