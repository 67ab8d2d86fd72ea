/*
 * Carries whether a target is external and its staging directory path.
 */
package com.tordania.pdfview.share.external;

public class ExternalFileInfo {
    public boolean external;
    public String externalDirPath = "";

    public ExternalFileInfo() {
    }
}
