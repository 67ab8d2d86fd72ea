/*
 * Holds the details of one download in mutable fields: the URL passed to the constructor, plus
 * file name, size, progress and start time. Those other fields stay null or zero until their
 * setters are called, and each getter returns whatever value was last stored, with no checks or
 * conversions.
 */
package com.tordania.pdfview.document.clouddocument.download.downloadUtils;

public class DownloadManagerInfo {
    /**
     * The only value the constructor sets; setDownloadUrl can replace it later.
     */
    private String downLoadUrl;
    private String fileName;
    private long fileSize;
    private long progress;
    private long startTime;

    public DownloadManagerInfo(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getDownloadUrl() {
        return this.downLoadUrl;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public long getProgress() {
        return this.progress;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setDownloadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
