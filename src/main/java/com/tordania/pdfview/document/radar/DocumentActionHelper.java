/*
 * Opens documents through the router and keeps a saved recent list under the
 * "RecentReading"/"content" key of the cache store. addRecent, replaceRecent, removeRecentFile and
 * removeRecentEntry each read the list through getRecentBooks, build a new list and write it back
 * whole, all while holding the write lock, so their read-modify-write cycles cannot interleave.
 * Entries are matched either by a path's String hashCode, which startReader uses as the id, or by
 * path and file name. Opening an existing file records it as the newest entry, while a missing
 * file has its entries removed.
 */
package com.tordania.pdfview.document.radar;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tordania.pdfview.document.R;
import com.tordania.pdfview.document.model.RecentRecord;
import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.document.entites.DocumentEntity;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Utilities for opening documents and maintaining the recent list.
 */
public class DocumentActionHelper {
    /**
     * One lock pair guards the stored recent list for the whole class; every helper here is static
     * and shares it.
     */
    private static ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private static ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
    private static ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();

    /** Read the recent list from the cache store, dropping missing files. */
    public static ArrayList<RecentRecord> getRecentBooks() {
        // A thread that already holds the write lock may still take this read lock, because
        // ReentrantReadWriteLock lets the write holder acquire read, so the mutators below can
        // call this method safely.
        readLock.lock();
        ArrayList<RecentRecord> result = null;
        try {
            result = (ArrayList<RecentRecord>) CacheManager.getDefaultStore()
                    .getObjectOfType("RecentReading", "content", new RadarRecordType().getType());
            // When nothing is stored, an empty list is returned, never null.
            if (result == null) {
                return new ArrayList<RecentRecord>();
            }
            // dropping missing files
            ArrayList<RecentRecord> filteredList = new ArrayList<>(result.size());
            // Existence is checked on every read, so a deleted file drops out of the result and
            // then out of storage at the next write by a mutator.
            for (RecentRecord recentRecord : result) {
                File file = new File(recentRecord.mPath);
                if (file.exists()) {
                    filteredList.add(recentRecord);
                }
            }
            result = filteredList;
        } finally {
            readLock.unlock();
        }
        return result;
    }

    public static void clearRecent() {
        // Overwrites the stored list with an empty one, so the next getRecentBooks returns an
        // empty list.
        ArrayList<RecentRecord> cleared = new ArrayList<RecentRecord>();
        CacheManager.getDefaultStore().putJson("RecentReading", "content", cleared);
    }

    /**
     * Add (or bump) a file to the recent list, newest last.
     */
    public static void addRecent(long id, String bookName, String path) {
        writeLock.lock();
        try {
            // The write lock stays held from this read until the write below, so no other mutator
            // can slip in between.
            ArrayList<RecentRecord> recentBooks = getRecentBooks();
            ArrayList<RecentRecord> newList = new ArrayList<RecentRecord>();
            RecentRecord record = new RecentRecord(id, bookName, path, System.currentTimeMillis());
            for (int i = 0; i < recentBooks.size(); i++) {
                RecentRecord temp = recentBooks.get(i);
                // The stored path has its slashes normalized before both sides are lowercased; the
                // argument path is not normalized. For example, stored "/a/Doc.pdf" and new
                // "/A/doc.pdf" compare equal, so that entry goes on to the name check.
                if (!FileCopier.normalizeSlashes(temp.mPath).toLowerCase().equals(path.toLowerCase())) {
                    newList.add(temp);
                    continue;
                }
                // An entry with the same path but a different name is kept. Only an entry matching
                // on both path and exact name is dropped.
                if (!temp.bookName.equals(bookName)) {
                    newList.add(temp);
                    continue;
                }
                //过滤相同的book
            }
            // The new record is appended last, so the list runs from oldest to newest, and opening
            // a file again moves it to the end with a fresh timestamp.
            newList.add(record);
            CacheManager.getDefaultStore().putJson("RecentReading", "content", newList);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Swap one recent entry's file for another.
     */
    public static void replaceRecent(File src, File dest) {
        writeLock.lock();
        try {
            // The String hashCode of the path is widened to long, which is the same scheme
            // startReader uses for ids. Entries stored with any other id are not matched.
            long id = src.getPath().hashCode();
            ArrayList<RecentRecord> newList = new ArrayList<RecentRecord>();
            RecentRecord record = new RecentRecord(dest.getPath().hashCode(), dest.getName(), dest.getPath(), System.currentTimeMillis());
            ArrayList<RecentRecord> recentBooks = getRecentBooks();
            for (int i = 0; i < recentBooks.size(); i++) {
                RecentRecord temp = recentBooks.get(i);
                // Null entries are dropped along with the matching entry.
                if (temp == null || temp.bookId == id) {
                    continue;
                }
                newList.add(temp);
            }
            newList.add(record);
            CacheManager.getDefaultStore().putJson("RecentReading", "content", newList);
        } finally {
            writeLock.unlock();
        }
    }

    public static void removeRecentFile(File file) {
        writeLock.lock();
        try {
            // The id is derived the same way as in startReader, so only entries recorded through
            // it are matched.
            long bookId = file.getPath().hashCode();
            ArrayList<RecentRecord> recentBooks = getRecentBooks();
            ArrayList<RecentRecord> newList = new ArrayList<RecentRecord>();
            for (int i = 0; i < recentBooks.size(); i++) {
                RecentRecord temp = recentBooks.get(i);
                if (temp == null || temp.bookId == bookId) {
                    continue;
                }
                newList.add(temp);
            }
            // Matching entries are removed and nothing is appended.
            CacheManager.getDefaultStore().putJson("RecentReading", "content", newList);
        } finally {
            writeLock.unlock();
        }
    }

    public static void startReader(String path, Activity activity) {
        // Navigation happens first, and the file is recorded in the recent list afterwards.
        ARouter.getInstance()
                .build("/reader/PDFReader")
                .withTransition(R.anim.push_left_in, R.anim.push_left_out)
                .withString("FILEPATH", path)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
        // The name stored is the last path segment, and the id is the path's hashCode, which lets
        // removeRecentFile and replaceRecent find this entry again.
        String fileName = new File(path).getName();
        // record the opened file in the recent list
        addRecent(path.hashCode(), fileName, path);
    }

    /**
     * Remove the recent entries with this path and file name.
     */
    private static void removeRecentEntry(String path, String fileName) {
        writeLock.lock();
        try {
            ArrayList<RecentRecord> recentBooks = getRecentBooks();
            ArrayList<RecentRecord> newList = new ArrayList<RecentRecord>();
            for (int i = 0; i < recentBooks.size(); i++) {
                RecentRecord temp = recentBooks.get(i);
                // An entry is removed only when both name and path match exactly,
                // case-sensitively, unlike addRecent. Null entries are kept.
                if (temp == null || !temp.bookName.equals(fileName) || !temp.mPath.equals(path)) {
                    newList.add(temp);
                }
            }
            CacheManager.getDefaultStore().putJson("RecentReading", "content", newList);
        } finally {
            writeLock.unlock();
        }
    }

    public static void openBook(boolean fileExists, DocumentEntity book, Activity activity) {
        openPath(fileExists, book.getPath(), activity);
    }

    public static void openPath(boolean fileExists, String path, Activity activity) {
        // Whether the file exists is taken from the caller's flag and is not checked here.
        if (fileExists) {
            startReader(path, activity);
        } else {
            File file = new File(path);
            removeRecentEntry(path, file.getName());
        }
    }

    public static void recordRecentPath(String path) {
        // When the path exists nothing changes; only a missing path has its entries removed.
        if (FileCopier.fileExists(path)) {
            return;
        }
        removeRecentEntry(path, new File(path).getName());
    }
}
