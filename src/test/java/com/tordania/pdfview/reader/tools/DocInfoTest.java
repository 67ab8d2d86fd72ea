/*
 * Opens a three-page PDF in the reader, taps the title bar's more button and then the
 * document-info entry, and catches the activity that entry started. Robolectric records the start
 * but does not run the next screen, so the test builds the info screen itself from the captured
 * intent. It then waits for four texts on that screen: the file name, the author, the formatted
 * page count and the full path.
 */
package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.reader.shell.docinfo.KDocInfoActionActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** R11: document info from the title bar's menu shows the file's name, author, pages and path. */
@RunWith(RobolectricTestRunner.class)
public class DocInfoTest {
    @Test
    public void docInfoShowsNameAuthorPagesAndPath() throws Exception {
        File source = Ui.pdf(Ui.storage("Download/manual.pdf"), 3);
        PDFReader reader = Ui.open(source);
        Ui.tap(reader.getString(R.string.pdf_toolbar_more));
        Ui.tap(reader.getString(R.string.pdf_doc_info_dlg_title));
        // The start may be recorded on the application or on the reader activity, so the
        // application is checked first and the reader second.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(reader).getNextStartedActivity();
        assertNotNull("doc info started", next);
        KDocInfoActionActivity info = Robolectric.buildActivity(KDocInfoActionActivity.class, next).setup().get();
        // The expected page line uses the app's own format string with 3, so it keeps matching if
        // the wording changes.
        String pages = String.format(info.getString(R.string.pdf_doc_info_pages), 3);
        for (String text : new String[]{"manual.pdf", "PDF Reader Tests", pages, source.getPath()}) {
            Ui.waitFor(text, () -> Ui.find(text) != null);
        }
    }
}
