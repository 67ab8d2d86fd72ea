// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

/** A drive item; its id is its path below the drive's root ("root" for the root itself). */
public class Item {
    public String id;
    public String name;
    public Long size;
    public File file;
    public Folder folder;
    public java.util.Calendar lastModifiedDateTime;
    public ItemReference parentReference;
    public ItemCollectionPage children;
    com.google.gson.JsonObject rawObject = new com.google.gson.JsonObject();

    /** The item as the service sent it; downloadable files carry "@content.downloadUrl". */
    public com.google.gson.JsonObject getRawObject() {
        return rawObject;
    }
}
