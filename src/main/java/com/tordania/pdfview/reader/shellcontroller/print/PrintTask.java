package com.tordania.pdfview.reader.shellcontroller.print;

import android.content.Context;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintManager;

import editors.ads.crypto.Logger;

import java.io.File;

/**
 * The Print Task Item.
 * Used in printing file.
 */
public class PrintTask {

    /**
     * Printing needs API 19 or higher; on older versions only an error is logged and nothing is
     * printed.
     */
    private void doPrint(Context context, File file) {
        // Get a PrintManager instance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
            if(printManager == null){
                return;
            }
            // Set job name, which will be displayed in the print queue
            String jobName = "PDFPrint";
            // Start a print job, passing in a PrintDocumentAdapter implementation
            // to handle the generation of a print document
            PrintAttributes printAttributes = new PrintAttributes.Builder()
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            // The adapter streams the file as is, so the file must already be a PDF.
            printManager.print(jobName, new PdfPrintAdapter(file.getName(), file.getPath()), printAttributes);
        } else {
            Logger.error("PrintTask", "error, reason: the SDK version is lower than kk");
        }
    }

    /**
     * Execute print file.
     *
     * @param context The context
     * @param file    File path
     */
    public void print(final Context context, final File file) {
                doPrint(context, file);
    }
}
