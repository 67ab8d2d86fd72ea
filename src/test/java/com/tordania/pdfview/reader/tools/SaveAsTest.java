/*
 * Tests the title bar's save-as action and saving on exit, using files placed under Ui.storage
 * instead of a temporary folder. The first test saves a copy and checks its name in the toast and
 * its page count. The second adds a bookmark, leaves the reader, and reads the bookmark back from
 * the source file with PDFBox.
 */
package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.config.AppPaths;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R8: save as a local file from the title bar's menu; unsaved changes saved when the reader is left. */
@RunWith(RobolectricTestRunner.class)
public class SaveAsTest {
    @Test
    public void saveAsWritesANumberedCopyToTheChosenFolder() throws Exception {
        File source = Ui.pdf(Ui.storage("Download/report.pdf"), 3);
        PDFReader reader = Ui.open(source);
        Ui.tap(reader.getString(R.string.pdf_toolbar_more));
        Ui.tap(reader.getString(R.string.pdf_save_as));
        Ui.tap(reader.getString(R.string.pdf_save_as_save));
        // The expected name adds "(1)" before the extension of the source name report.pdf; the
        // copy goes to AppPaths.appDir.
        File out = new File(AppPaths.appDir, "report(1).pdf");
        // Saved: the reader opens the copy and names it in a toast.
        Ui.waitFor("saved copy", () -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
        // The toast must contain a TextView whose text is exactly the copy's file name.
        assertTrue(Ui.views(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).stream().anyMatch(v -> v instanceof android.widget.TextView && out.getName().contentEquals(((android.widget.TextView) v).getText())));
        try (PDDocument doc = PDDocument.load(out)) {
            // The copy must keep all 3 pages of the source.
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void bookmarkAddedIsSavedIntoTheFileOnExit() throws Exception {
        File source = Ui.pdf(Ui.storage("Download/notes.pdf"), 2);
        PDFReader reader = Ui.open(source);
        Ui.tap(reader.getString(R.string.pdf_toolbar_bookmark));
        Ui.tap(reader.getString(android.R.string.ok));
        Ui.tap(reader.getString(R.string.pdf_toolbar_back));
        // Leaving through the toolbar's back button must finish the reader before the file is
        // read, since the bookmark is saved on exit.
        Ui.waitFor("reader closed", reader::isFinishing);
        try (PDDocument doc = PDDocument.load(source)) {
            // The bookmark sits as the first child of the outline's first item; its title is the
            // default title formatted with page number 1.
            PDOutlineItem bookmark = doc.getDocumentCatalog().getDocumentOutline().getFirstChild().getFirstChild();
            assertEquals(reader.getString(R.string.pdf_bookmark_add_default, 1), bookmark.getTitle());
        }
    }
}
