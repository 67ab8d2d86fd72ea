/*
 * Storage locations, computed once at class load from the external storage root. sdcardRoot
 * already ends in a slash, so for a root /x, appRoot is /x//PDF Editor/ and dcimDir is /x/DCIM/PDF
 * Editor/. editDir, tempDir and pdfDir sit under appRoot.
 */
package com.tordania.pdfview.picture.storage;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

public class StoragePaths {

    public static final Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final String sdcardRoot = Environment.getExternalStorageDirectory().toString() + "/";
    public static final String appRoot = sdcardRoot + "/PDF Editor/";
    public static final String editDir = appRoot + "Edit/";
    public static final String tempDir = appRoot + "Temp/";
    public static final String dcimDir = sdcardRoot + "DCIM/PDF Editor/";
    public static final String pdfDir = appRoot + "Pdf/";
}
