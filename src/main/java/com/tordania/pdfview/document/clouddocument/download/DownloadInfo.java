/*
 * Mutable record of one cloud file download: the URL given at construction, the file's metadata
 * and byte progress, and two flags. Every method is a plain getter or setter, and nothing here
 * checks or derives a value.
 */
package com.tordania.pdfview.document.clouddocument.download;

public class DownloadInfo {

    public static final long TOTAL_ERROR = 1L;
    private long fileid;
    private String fname;
    private String fsha;
    private long fsize;
    private long groupid;
    private String infoUrl;
    private String mtime;
    private long progress;
    /**
     * Replaced by setDownloadUrl, for example once a real download address is resolved.
     */
    private String url;//下载地址
    /**
     * Public, and also reached through isDownloadCompleted and setDownloadCompleted; all three
     * touch this one field.
     */
    public boolean isDownloadCompleted;
    public boolean isUpdated = false;//cloud文件详情是否被更新


    /**
     * Only the URL is set. Numeric fields start at 0, strings at null and both flags at false
     * until the setters fill them.
     */
    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getDownloadUrl() {
        return url;
    }

    public long getFileId() {
        return fileid;
    }

    public String getFileName() {
        return fname;
    }

    public long getFileSize() {
        return fsize;
    }

    public String getFsha() {
        return fsha;
    }

    public long getGroupId() {
        return groupid;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getMtime() {
        return mtime;
    }

    public long getProgress() {
        return progress;
    }

    public boolean isDownloadCompleted() {
        return isDownloadCompleted;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setDownloadCompleted(boolean downloadCompleted) {
        isDownloadCompleted = downloadCompleted;
    }

    public void setDownloadUrl(String url) {
        this.url = url;
    }

    public void setFileId(long fileid) {
        this.fileid = fileid;
    }

    public void setFileName(String fname) {
        this.fname = fname;
    }

    public void setFileSize(long fsize) {
        this.fsize = fsize;
    }

    public void setFsha(String fsha) {
        this.fsha = fsha;
    }

    public void setGroupId(long groupid) {
        this.groupid = groupid;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    /**
     * Stored as given, with no check against the file size.
     */
    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }
}
