/*
 * Decides by file extension whether a path names a supported document: text, word-processor,
 * presentation, spreadsheet, CSV and PDF formats. The extension set is filled once by the static
 * initializer and only read after that. RadarPathUtil.getFileExtension extracts the extension, and
 * the match ignores case.
 */
package com.tordania.pdfview.document.entites;

import com.tordania.pdfview.document.data.server.RadarPathUtil;

import java.util.HashSet;
import java.util.Locale;

public class DocumentTypes extends BaseEntity {
    /**
     * All entries are lower case, so any lookup must lower-case its key first, as
     * isSupportedDocument does.
     */
    private static HashSet<String> supportedExtensions = new HashSet();

    static {
        supportedExtensions.add("txt");
        supportedExtensions.add("doc");
        supportedExtensions.add("dot");
        supportedExtensions.add("wps");
        supportedExtensions.add("wpss");
        supportedExtensions.add("wpt");
        supportedExtensions.add("docx");
        supportedExtensions.add("dotx");
        supportedExtensions.add("docm");
        supportedExtensions.add("dotm");
        supportedExtensions.add("ppt");
        supportedExtensions.add("pot");
        supportedExtensions.add("pps");
        supportedExtensions.add("dps");
        supportedExtensions.add("dpss");
        supportedExtensions.add("dpt");
        supportedExtensions.add("pptx");
        supportedExtensions.add("potx");
        supportedExtensions.add("ppsx");
        supportedExtensions.add("ppsm");
        supportedExtensions.add("pptm");
        supportedExtensions.add("potm");
        supportedExtensions.add("xls");
        supportedExtensions.add("xlt");
        supportedExtensions.add("et");
        supportedExtensions.add("ets");
        supportedExtensions.add("ett");
        supportedExtensions.add("xlsx");
        supportedExtensions.add("xltx");
        supportedExtensions.add("csv");
        supportedExtensions.add("xlsm");
        supportedExtensions.add("xltm");
        supportedExtensions.add("pdf");
    }

    public DocumentTypes() {
    }

    public static boolean isSupportedDocument(String path) {
        boolean isSupportedDocument = false;
        String ext = RadarPathUtil.getFileExtension(path);
        // A null extension yields false. "Report.PDF" gives "PDF", which lowers to "pdf" and
        // matches. Locale.US stops "I" from lowering to a dotless letter under a Turkish default
        // locale.
        if (ext != null) {
            isSupportedDocument = supportedExtensions.contains(ext.toLowerCase(Locale.US));
        }

        return isSupportedDocument;
    }
}
