// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.ICallback;
import com.onedrive.sdk.core.ClientException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import localcloud.LocalFileServer;

/** A request on one item: read it (children too when expanded) or delete it. */
public class ItemRequest {
    private final java.io.File root;
    private final String id;
    private boolean withChildren;

    ItemRequest(java.io.File root, String id) {
        this.root = root;
        this.id = id;
    }

    /** "children" anywhere in the expand clause lists the children with the item. */
    public ItemRequest expand(String value) {
        withChildren = value != null && value.contains("children");
        return this;
    }

    public Item get() throws ClientException {
        java.io.File file = ItemRequestBuilder.fileOf(root, id);
        if (!file.exists()) {
            throw new ClientException("itemNotFound: " + id, null);
        }
        Item item = itemOf(root, id);
        if (withChildren && file.isDirectory()) {
            List<Item> children = new ArrayList<>();
            java.io.File[] list = file.listFiles();
            if (list != null) {
                for (java.io.File child : list) {
                    children.add(itemOf(root, ItemRequestBuilder.childId(id, child.getName())));
                }
            }
            item.children = new ItemCollectionPage(children);
        }
        return item;
    }

    public void get(final ICallback<Item> callback) {
        run(this::get, callback);
    }

    public void delete() throws ClientException {
        java.io.File file = ItemRequestBuilder.fileOf(root, id);
        if (!deleteTree(file)) {
            throw new ClientException("delete failed: " + id, null);
        }
    }

    public void delete(final ICallback<Void> callback) {
        run(() -> {
            delete();
            return null;
        }, callback);
    }

    private static boolean deleteTree(java.io.File file) {
        java.io.File[] list = file.listFiles();
        if (list != null) {
            for (java.io.File child : list) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    /** Runs the call off the main thread and answers on the main thread, as the SDK does. */
    private static <T> void run(final java.util.concurrent.Callable<T> call, final ICallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final T result = call.call();
                main.post(() -> callback.success(result));
            } catch (final Exception e) {
                final ClientException error = e instanceof ClientException
                        ? (ClientException) e : new ClientException(e.getMessage(), e);
                main.post(() -> callback.failure(error));
            }
        }).start();
    }

    static Item itemOf(java.io.File root, String id) {
        java.io.File file = ItemRequestBuilder.fileOf(root, id);
        Item item = new Item();
        item.id = id;
        item.name = "root".equals(id) ? "root" : file.getName();
        item.lastModifiedDateTime = Calendar.getInstance();
        item.lastModifiedDateTime.setTimeInMillis(file.lastModified());
        item.parentReference = new ItemReference();
        // Ids here are paths below the local root, so the parent id is the id up to its last slash
        // ("Docs/a.pdf" gives "Docs"), unlike OneDrive's opaque item ids.
        String parent = id.contains("/") ? id.substring(0, id.lastIndexOf('/')) : "root".equals(id) ? null : "root";
        item.parentReference.id = parent;
        item.parentReference.path = parent == null ? null
                : "/drive/root:" + ("root".equals(parent) ? "" : "/" + parent);
        if (file.isDirectory()) {
            item.folder = new Folder();
            String[] names = file.list();
            item.folder.childCount = names == null ? 0 : names.length;
            // Folders always get size 0 here, whereas OneDrive gives a folder's size as the total
            // size of its contents.
            item.size = 0L;
        } else {
            item.file = new File();
            item.file.mimeType = file.getName().toLowerCase().endsWith(".pdf")
                    ? "application/pdf" : "application/octet-stream";
            item.size = file.length();
            item.rawObject.addProperty("@content.downloadUrl", LocalFileServer.urlOf(file));
        }
        return item;
    }
}
