/*
 * Opens ToolDocumentActivity with tool_document set to FileCompressor after one PDF has been
 * recorded as recent. It finds that file's row in the picker, checks the title both in the view
 * tree and in the row's data binding, then taps it. The intent that follows must target PDFReader,
 * carry the file's path in FILEPATH and have should_open_compress_module set.
 */
package com.tordania.pdfview.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.binding.PdfDocumentItemBinding;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.tooldocument.ToolDocumentActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D10: the compress tool's picker opens the recent file in the reader's compress mode. */
@RunWith(RobolectricTestRunner.class)
public class ToolDocumentTest {
    @Test
    public void recentFileOpensTheReaderInCompressMode() throws Exception {
        Application app = Ui.app();
        File pdf = Ui.pdf(new File(app.getExternalFilesDir(null), "report.pdf"), 1);
        // Recording the file as recent before the picker is built is what gives the picker a
        // report.pdf row to show.
        DocumentActionHelper.addRecent(1, pdf.getName(), pdf.getPath());

        Intent start = new Intent(app, ToolDocumentActivity.class).putExtra("tool_document", "FileCompressor");
        ToolDocumentActivity picker = Robolectric.buildActivity(ToolDocumentActivity.class, start).setup().get();
        Ui.settle();
        // the file name is the row's title, the date and folder the grey line below it
        View row = (View) Ui.await(picker.getWindow().getDecorView(), "report.pdf").getParent();
        assertEquals("report.pdf", Ui.texts(row).get(0));
        // and the row binding's name view is that title
        PdfDocumentItemBinding binding = DataBindingUtil.getBinding(row);
        assertEquals("report.pdf", binding.nameText.getText().toString());
        Ui.tap(picker.getWindow().getDecorView(), "report.pdf");

        // The reader is checked by class name only, so the test needs no reference to the reader's
        // class. Because the boolean extra defaults to false, a missing compress flag fails the
        // last check.
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tordania.pdfview.reader.PDFReader", reader.getComponent().getClassName());
        assertEquals(pdf.getPath(), reader.getStringExtra("FILEPATH"));
        assertTrue(reader.getBooleanExtra("should_open_compress_module", false));
    }
}
