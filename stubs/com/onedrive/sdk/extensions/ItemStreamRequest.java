// Stand-in for the OneDrive SDK for Android (com.onedrive.sdk, not served on Maven Central).
// Sign-in succeeds at once for a local account; drive items are files under a local folder named
// by the system property "pdfview.onedrive.dir" (default: <java.io.tmpdir>/onedrive).
package com.onedrive.sdk.extensions;

import android.os.Handler;
import android.os.Looper;

import com.onedrive.sdk.concurrency.IProgressCallback;
import com.onedrive.sdk.core.ClientException;
import com.onedrive.sdk.options.Option;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ItemStreamRequest {
    private final File root;
    private final String id;
    private final List<Option> options;

    ItemStreamRequest(File root, String id, List<Option> options) {
        this.root = root;
        this.id = id;
        this.options = options;
    }

    /**
     * Writes the content as the item's file; with "@name.conflictBehavior" = "fail" an existing
     * file is an error. The callback runs on the main thread.
     */
    public void put(byte[] content, final IProgressCallback<Item> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = ItemRequestBuilder.fileOf(root, id);
        boolean failOnConflict = false;
        if (options != null) {
            for (Option option : options) {
                failOnConflict |= "@name.conflictBehavior".equals(option.getName()) && "fail".equals(option.getValue());
            }
        }
        if (failOnConflict && file.exists()) {
            main.post(() -> callback.failure(new ClientException("nameAlreadyExists: " + id, null)));
            return;
        }
        file.getParentFile().mkdirs();
        // Written on the calling thread, unlike the SDK, which uploads on a background thread.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        } catch (IOException e) {
            main.post(() -> callback.failure(new ClientException("upload failed: " + id, e)));
            return;
        }
        final Item item = new Item();
        item.id = id;
        item.name = file.getName();
        item.size = (long) content.length;
        main.post(() -> {
            callback.progress(content.length, content.length);
            callback.success(item);
        });
    }
}
