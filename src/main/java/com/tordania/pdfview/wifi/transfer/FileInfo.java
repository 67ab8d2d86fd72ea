/*
 * Entry of the JSON file list sent to receivers, holding a file's name and byte length.
 */
package com.tordania.pdfview.wifi.transfer;

import com.google.gson.annotations.SerializedName;

public class FileInfo {

    @SerializedName("fileName")
    public String fileName;

    @SerializedName("fileSize")
    public long fileSize;

}
