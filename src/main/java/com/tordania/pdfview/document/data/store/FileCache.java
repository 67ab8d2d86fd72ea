package com.tordania.pdfview.document.data.store;

import com.tordania.pdfview.document.discovery.DownloadPathScanner;
import com.tordania.pdfview.document.entites.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The folders where received and downloaded files land (the type-0 entries of the download path
 * list) that exist on this device.
 */
public final class FileCache {
    private FileCache() {
    }

    public static final class FileCacheSnapshot {
        public final FileEntity[] entities;

        FileCacheSnapshot(FileEntity[] entities) {
            this.entities = entities;
        }
    }

    /** Returns null when none of the folders exists. */
    public static FileCacheSnapshot get() {
        List<FileEntity> folders = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : DownloadPathScanner.getBwMap().entrySet()) {
            File dir = new File(entry.getKey());
            // Only entries of type 0 whose path is an existing directory are kept.
            if (entry.getValue() == 0 && dir.isDirectory()) {
                // The folder's last path segment becomes its display name.
                folders.add(new FileEntity(dir.getName(), dir.getPath()));
            }
        }
        // null rather than an empty snapshot, so callers must check for null.
        return folders.isEmpty() ? null : new FileCacheSnapshot(folders.toArray(new FileEntity[0]));
    }
}
