/*
 * Holds a DownloadInfo together with a result string through plain getters and setters, with no
 * logic of its own.
 */
package com.tordania.pdfview.document.clouddocument.download;

public class WPSCloudFileInfo {

    private DownloadInfo fileinfo;
    private String result;

    public DownloadInfo getFileinfo() {
        return fileinfo;
    }

    public void setFileinfo(DownloadInfo fileinfo) {
        this.fileinfo = fileinfo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
