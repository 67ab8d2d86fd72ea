package com.tordania.pdfview.document.source;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The built-in file classes of the storage scan, keyed by type: 1 word processing, 2 spreadsheets,
 * 3 presentations, 4 PDF, 5 plain text, 6 fragments of unfinished downloads. Extensions are lower
 * case, without the dot.
 */
public final class DocumentTypeSets {
    private DocumentTypeSets() {
    }

    public static SparseArray<HashSet<String>> createTypeSets() {
        // Keys run 1 to 6; get(0) or any other key returns null.
        SparseArray<HashSet<String>> sets = new SparseArray<>(6);
        // Lookups must lower-case the extension and drop the dot: "Report.PDF" matches type 4 only
        // as "pdf".
        sets.put(1, set("doc", "docx", "dot", "dotx", "docm", "dotm", "wps", "wpss", "wpt", "rtf"));
        sets.put(2, set("xls", "xlsx", "xlt", "xltx", "xlsm", "xltm", "et", "ets", "ett", "csv"));
        sets.put(3, set("ppt", "pptx", "pot", "potx", "pps", "ppsx", "pptm", "potm", "ppsm", "dps", "dpss", "dpt"));
        sets.put(4, set("pdf"));
        sets.put(5, set("txt"));
        sets.put(6, set("tmp", "part", "crdownload"));
        return sets;
    }

    private static HashSet<String> set(String... extensions) {
        return new HashSet<>(Arrays.asList(extensions));
    }
}
