/*
 * Keeps the adapter's selected paths in step with file broadcasts. When the path in
 * "_tag_origin_name" is selected it is taken out of the list, and unless "_tag_delete" is true the
 * non-empty "_tag_rename" path is added in its place. With nothing selected, the broadcast changes
 * nothing.
 */
package com.tordania.pdfview.document.fileBrowse.homeDocument;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

class FileChangeReceiver extends BroadcastReceiver {
    final HomeAdapter adapter;

    FileChangeReceiver(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> items = adapter.getSelection().getSelectedPaths();
        if (!items.isEmpty()) {
            boolean deleteTag = intent.getBooleanExtra("_tag_delete", false);
            String originTag = intent.getStringExtra("_tag_origin_name");
            String nameTag = intent.getStringExtra("_tag_rename");

            if (!TextUtils.isEmpty(originTag) && items.contains(originTag)) {
                // remove(Object) drops only the first matching entry.
                items.remove(originTag);
                if (!deleteTag) {
                    if (!TextUtils.isEmpty(nameTag)) {
                        items.add(nameTag);
                    }
                }
            }
        }
    }
}
