package com.tordania.pdfview.share.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps a crash log: an uncaught exception is appended, with its time, to
 * "<dir>/<name>_<versionCode>.txt" before the previous handler runs.
 */
public final class LogUtil {

    private static File logFile;

    private LogUtil() {
    }

    public static synchronized void init(String dir, String name, int versionCode) {
        // Only the first call with a non-null dir installs the handler; later calls change
        // nothing.
        if (logFile != null || dir == null) {
            return;
        }
        File folder = new File(dir);
        folder.mkdirs();
        logFile = new File(folder, name + "_" + versionCode + ".txt");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Passing the crash on to the handler found before keeps the prior crash handling after
        // the log is written.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            write(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void write(Thread thread, Throwable throwable) {
        // true appends, so the file collects every crash.
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            // Locale.US keeps the digits ASCII whatever the device language.
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException ignored) {
            // nothing more can be done while the process is going down
        }
    }
}
