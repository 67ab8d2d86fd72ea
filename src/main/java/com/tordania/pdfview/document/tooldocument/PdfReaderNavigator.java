package com.tordania.pdfview.document.tooldocument;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.document.radar.DocumentActionHelper;

import java.io.File;

/**
 * Opens a PDF in the reader, either plainly or straight into one of the reader's tools: the
 * "tool_document" names "PDFToImage" and "FileCompressor" open the convert-to-picture and the
 * compress module. Every opened file is recorded in the recent list.
 */
public final class PdfReaderNavigator {
    private static final PdfReaderNavigator INSTANCE = new PdfReaderNavigator();

    private PdfReaderNavigator() {
    }

    public static PdfReaderNavigator getInstance() {
        return INSTANCE;
    }

    public void openByModule(String module, Context context, File file) {
        // FILEPATH carries the path exactly as the File holds it.
        Postcard postcard = ARouter.getInstance().build("/reader/PDFReader").withString("FILEPATH", file.getPath());
        if ("PDFToImage".equals(module)) {
            // Opening convert-to-picture also closes the reader once that tool is done. An unknown
            // or null module opens the file plainly.
            postcard.withBoolean("should_open_convert_pic_module", true).withBoolean("should_finish_activity", true);
        } else if ("FileCompressor".equals(module)) {
            postcard.withBoolean("should_open_compress_module", true);
        }
        postcard.navigation(context);
        // The recent entry is keyed by the path's hashCode, so reopening the same path hits the
        // same key.
        DocumentActionHelper.addRecent(file.getPath().hashCode(), file.getName(), file.getPath());
    }

    /** finishAfterTool: the reader closes once a tool started from it is done. */
    public void openPdfFile(Context context, File file, boolean finishAfterTool) {
        ARouter.getInstance().build("/reader/PDFReader").withString("FILEPATH", file.getPath())
                .withBoolean("should_finish_activity", finishAfterTool).navigation(context);
        DocumentActionHelper.addRecent(file.getPath().hashCode(), file.getName(), file.getPath());
    }
}
