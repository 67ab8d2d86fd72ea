/*
 * Routes image-loader messages to Logger with an [ImageLoader] prefix: info goes to debug output,
 * warn and error go to error output, and debug is dropped.
 */
package com.tordania.pdfview.share.loader.decode;

import editors.ads.crypto.Logger;

public class ImageLoaderLog {

    public static void info(String s, String s1) {
        Logger.logDebug(s, "[ImageLoader] " + s1);
    }

    public static void warn(String s, String s1) {
        Logger.logError(s, "[ImageLoader] " + s1);
    }

    public static void error(String s, String s1, Throwable throwable) {
        Logger.logError(s, "[ImageLoader] " + s1, throwable);
    }

    public static void debug(String s, String s1) {
        // debug output is disabled
    }
}
