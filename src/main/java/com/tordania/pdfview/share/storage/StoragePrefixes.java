/*
 * Two mount-point path prefixes shared as a public constant array.
 */
package com.tordania.pdfview.share.storage;

public class StoragePrefixes {

    public static final String[] mountPrefixes = {
            "/mnt/",
            "/emmc/"};
}
