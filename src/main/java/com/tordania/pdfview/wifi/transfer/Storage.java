/*
 * Builds the path of a wps_pdf folder inside the public Downloads directory without creating the
 * folder.
 */
package com.tordania.pdfview.wifi.transfer;

import android.os.Environment;

import java.io.File;

public class Storage {

    public static File getWpsPdfDir() {

        File downloadsDir =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
        return new File(downloadsDir,"wps_pdf");
    }
}
