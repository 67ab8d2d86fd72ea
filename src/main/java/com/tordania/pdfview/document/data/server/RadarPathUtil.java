/*
 * Returns the text after the last dot, e.g. "a.tar.gz" gives "gz"; null for null or dotless names.
 */
package com.tordania.pdfview.document.data.server;

public class RadarPathUtil {

    public static String getFileExtension(String fullName) {
        if(fullName == null)return null;

        int pos = fullName.lastIndexOf(".");
        if(pos < 0)return null;
        return fullName.substring(pos + 1);
    }

}
