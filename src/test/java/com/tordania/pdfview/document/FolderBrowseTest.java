/*
 * Tests the phone storage browser. The test writes PDFs at the storage root, in Docs and in
 * Docs/Sub, then opens PhoneDocumentActivity with no intent. It opens Docs by its row and checks
 * the listing and the breadcrumb bar. It then taps the root entry to come back, which leaves the
 * bar empty. Rows load after the click rather than at once, so every listing check polls with
 * waitFor.
 */
package com.tordania.pdfview.document;

import static com.tordania.pdfview.Ui.hasRow;
import static com.tordania.pdfview.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.fileBrowse.phoneDocument.PhoneDocumentActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D3: the phone-storage browser and its breadcrumb bar. */
@RunWith(RobolectricTestRunner.class)
public class FolderBrowseTest {
    @Test
    public void opensAFolderAndGoesBackByTheBreadcrumb() throws Exception {
        Ui.pdf(Ui.storage("Docs/a.pdf"), 1);
        Ui.pdf(Ui.storage("Docs/Sub/deep.pdf"), 1);
        Ui.pdf(Ui.storage("top.pdf"), 1);
        PhoneDocumentActivity activity = Ui.start(PhoneDocumentActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        // The root must show both the folder and the loose file before any click, or the later row
        // lookups could miss.
        waitFor("storage root listed", () -> hasRow(list, "Docs") && hasRow(list, "top.pdf"));

        Ui.row(list, "Docs").performClick();
        waitFor("Docs opened", () -> hasRow(list, "a.pdf") && hasRow(list, "Sub"));
        // Root files must be gone once Docs is open, so the list was replaced rather than appended
        // to.
        assertFalse(hasRow(list, "top.pdf"));
        LinearLayout crumbs = activity.findViewById(R.id.directory_name);
        // One folder level below the root gives exactly one crumb, with the folder's name.
        assertEquals(Arrays.asList("Docs"), Ui.texts(crumbs));

        // first_path_text is the root entry outside the crumb bar; tapping it returns to storage
        // root and removes every crumb.
        activity.findViewById(R.id.first_path_text).performClick();
        waitFor("back at the root", () -> hasRow(list, "top.pdf"));
        assertEquals(0, crumbs.getChildCount());
    }
}
