package com.tordania.pdfview.document;

import static com.tordania.pdfview.document.Ui.file;
import static com.tordania.pdfview.document.Ui.hasRow;
import static com.tordania.pdfview.document.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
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
        file("Docs/a.pdf", "%PDF-1.4");
        file("Docs/Sub/deep.pdf", "%PDF-1.4");
        file("top.pdf", "%PDF-1.4");
        PhoneDocumentActivity activity = Ui.start(PhoneDocumentActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_content);
        waitFor("storage root listed", () -> hasRow(list, "Docs") && hasRow(list, "top.pdf"));

        Ui.row(list, "Docs").performClick();
        waitFor("Docs opened", () -> hasRow(list, "a.pdf") && hasRow(list, "Sub"));
        assertFalse(hasRow(list, "top.pdf"));
        LinearLayout crumbs = activity.findViewById(R.id.directory_name);
        assertEquals(Arrays.asList("Docs"), Ui.texts(crumbs));

        activity.findViewById(R.id.first_path_text).performClick();
        waitFor("back at the root", () -> hasRow(list, "top.pdf"));
        assertEquals(0, crumbs.getChildCount());
    }
}
