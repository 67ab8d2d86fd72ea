/*
 * Finds PDF files directly inside folders under external storage and turns them into sorted
 * DocumentEntity lists. Each ScanPathEntry supplies a relative folder and two labels. collectFiles
 * lists each folder without descending into subfolders, buildRadarFile tags each file with the
 * label chosen by the isCN flag, and scanAll sorts the result with DocumentSorter and drops
 * entries with no source. The two public wrappers turn scanAll's null into an empty list.
 */
package com.tordania.pdfview.document.radar;

import android.content.Context;
import android.os.Environment;

import com.tordania.pdfview.document.model.DocumentPath;
import com.tordania.pdfview.document.data.server.DocumentSorter;
import com.tordania.pdfview.document.data.server.FileTypeChecker;
import com.tordania.pdfview.document.entites.DocumentEntity;
import com.tordania.pdfview.document.entites.LocalFileNode;
import com.tordania.pdfview.document.entites.ScanPathEntry;

import editors.ads.crypto.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class RadarFileScanner {

    public static ArrayList<DocumentEntity> scanFromDirectory(boolean isCN, ScanPathEntry driver, Context context) {
        // Wraps the single entry in an array so it takes the same path as a scan of several
        // folders.
        ArrayList<DocumentEntity> scanResults = scanAll(isCN, new ScanPathEntry[] {driver}, context);
        if (scanResults == null) {
            return new ArrayList<>();
        }
        return scanResults;
    }

    public static ArrayList<DocumentEntity> scanDirectories(ScanPathEntry[] drivers, Context context) {
        // Always passes false, so every result is tagged with the entry's dirEn label as its
        // source.
        ArrayList<DocumentEntity> scanResults = scanAll(false, drivers, context);
        if (scanResults == null) {
            return new ArrayList<>();
        }
        return scanResults;
    }

    /**
     * Returns null rather than an empty list when there are no entries or no matching files.
     */
    public static ArrayList<DocumentEntity> scanAll(boolean isCN, ScanPathEntry[] pathEntry, Context context) {
        if (pathEntry == null || pathEntry.length <= 0) {
            return null;
        }

        ArrayList<DocumentEntity> fileInfos = collectFiles(isCN, pathEntry);
        if (fileInfos.isEmpty()) {
            Logger.logDebug("RadarFilesMsg", "getRadarFiles() items is null");
            return null;
        }
        DocumentSorter.sortFiles(fileInfos);
        ArrayList<DocumentEntity> validFileInfos = new ArrayList();
        for (DocumentEntity file : fileInfos) {
            if (file.getFromWhere() != null) {
                validFileInfos.add(file);
            }
        }
        return validFileInfos;
    }

    private static ArrayList<DocumentEntity> collectFiles(boolean isCn, ScanPathEntry[] pathEntry) {
        ArrayList<DocumentEntity> items = new ArrayList();
        ArrayList<String> validPaths = new ArrayList();
        // relativePath is appended unchanged, so it must start with a separator, e.g. the storage
        // root plus "/Download".
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (ScanPathEntry paths : pathEntry) {
            if (paths != null) {
                File dir = new File(sdPath + paths.relativePath);
                // Paths are compared in lower case, so two entries naming the same folder with
                // different letter case are scanned only once, and the first entry's labels are
                // the ones applied.
                if (dir.exists() && dir.isDirectory() && (validPaths.isEmpty() || !validPaths.contains(dir.getAbsolutePath().toLowerCase()))) {
                    validPaths.add(dir.getAbsolutePath().toLowerCase());
                    // listFiles returns only direct children, and null on an I/O error, so
                    // subfolders are never searched.
                    File[] files = dir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            if (isScannable(file)) {
                                DocumentPath fileInfo = buildRadarFile(isCn, paths, file);
                                items.add(new LocalFileNode(fileInfo));
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    private static DocumentPath buildRadarFile(boolean isCn, ScanPathEntry driver, File file) {
        // createFileInfo builds the base record; the source label and both language labels are
        // copied from the entry, and the modify time comes from the file's last-modified
        // milliseconds.
        DocumentPath radarFile = DocumentSorter.createFileInfo(file);
        radarFile.setFromWhere(isCn ? driver.dirCn : driver.dirEn);
        radarFile.setDirCn(driver.dirCn);
        radarFile.setDirEn(driver.dirEn);
        radarFile.setModifyTime(new Date(file.lastModified()));
        return radarFile;
    }


    /**
     * Keeps only existing regular files whose name FileTypeChecker accepts as a PDF.
     */
    private static boolean isScannable(File file) {
        return file.exists() && file.isFile() && new FileTypeChecker().isPdfFile(file.getName());
    }

}
