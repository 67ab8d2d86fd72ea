/*
 * Plain holder pairing a local file path with its display name.
 */
package com.tordania.pdfview.share.clouddocument.cloudservice;

public class UploadResult {

    public String localPath;
    public String displayName;
}
