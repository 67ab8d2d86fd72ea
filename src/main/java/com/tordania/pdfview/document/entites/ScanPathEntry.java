package com.tordania.pdfview.document.entites;

/**
 * One folder the file radar watches: its Chinese and English names and its path below the
 * external storage root (with a leading slash). The Chinese name serves as the source id and the
 * English one as its display name, the order in which the radar's records take them (titleCn,
 * titleEn).
 */
public class ScanPathEntry {
    public final String dirCn;
    public final String dirEn;
    public final String relativePath;
    public final String sourceId;
    public final String sourceName;

    public ScanPathEntry(String dirCn, String dirEn, String relativePath) {
        this.dirCn = dirCn;
        this.dirEn = dirEn;
        this.relativePath = relativePath;
        // sourceId and sourceName always equal dirCn and dirEn; the constructor is the only place
        // they are set.
        this.sourceId = dirCn;
        this.sourceName = dirEn;
    }
}
