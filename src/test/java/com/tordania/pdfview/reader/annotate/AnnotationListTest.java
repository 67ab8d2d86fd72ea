/*
 * Tests the annotation list reached from the title bar's More menu, working against PDFs that
 * annotated() builds with a single highlight on page one. Each test opens the file in a PDFReader
 * and drives it through the static Ui helpers. Then it checks either the views on screen or, after
 * the reader saves, the annotations that PDFBox reads back from the file. popupItem and type are
 * shared steps: the first picks an action from a row's Edit popup, and the second fills and saves
 * the dialog that the action opens, so they must be called in that order.
 */
package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.reader.pagelayout.PageNavigator;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** R7: the title bar's annotation list shows the document's annotations with their details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnotationListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes a two-page PDF, reopens it and adds one highlight to page one, then saves over the
     * same file so tests can reload it. The quad points are the rectangle's four corners: x from
     * 72 to 72+200=272, y from 390 to 390+40=430, listed upper pair first.
     */
    static File annotated(File f) throws Exception {
        pdf(f, "Hello annotated world", "Page 2");
        try (PDDocument doc = PDDocument.load(f)) {
            PDAnnotationTextMarkup h = new PDAnnotationTextMarkup(PDAnnotationTextMarkup.SUB_TYPE_HIGHLIGHT);
            h.setRectangle(new PDRectangle(72, 390, 200, 40));
            h.setQuadPoints(new float[]{72, 430, 272, 430, 72, 390, 272, 390});
            h.setContents("Check this line");
            h.setTitlePopup("Ann");
            doc.getPage(0).getAnnotations().add(h);
            doc.save(f);
        }
        return f;
    }

    @Test
    public void listShowsAnnotationDetails() throws Exception {
        File f = annotated(tmp.newFile("l.pdf"));
        PDFReader reader = open(f);
        tap("More");
        tap("Annotation list");
        // The highlight's contents appearing as a row shows that the list has loaded, and the
        // first Edit button now belongs to that row.
        waitFor("list item", () -> find("Check this line") != null);
        popupItem(reader, 0, "Reply");
        type(reader, "Agreed");
        waitFor("reply in the list", () -> find("Agreed") != null);
        // Counting only shown TextViews whose text is exactly the reply catches a reply drawn
        // twice, for example once as its own row and once under the highlight.
        assertEquals("reply listed once, under its highlight", 1, views(reader.getWindow().getDecorView()).stream()
                .filter(v -> v.isShown() && v instanceof android.widget.TextView && "Agreed".contentEquals(((android.widget.TextView) v).getText())).count());
        // Index 1 is the second shown Edit button, which belongs to the reply row just added under
        // the highlight, so this edits the reply rather than the highlight.
        popupItem(reader, 1, "Edit");
        type(reader, "Agreed, done");
        waitFor("edited reply", () -> find("Agreed, done") != null);
        shot(reader.getWindow().getDecorView(), "annotlist-1.png");
        reader.onBackPressed();
        settle();
        // The reader must close and write the file before PDFBox reloads it below; otherwise the
        // assertions would read the unsaved file.
        AnnotateTest.closeAndAwaitSave(reader, f, 2);
        try (PDDocument doc = PDDocument.load(f)) {
            PDAnnotation reply = doc.getPage(0).getAnnotations().get(1);
            assertEquals("Agreed, done", reply.getContents());
            // The reply is the second annotation on page one, and its IRT entry must be the
            // highlight's own dictionary, which links it to the highlight.
            assertEquals(doc.getPage(0).getAnnotations().get(0).getCOSObject(), reply.getCOSObject().getDictionaryObject("IRT"));
        }
    }

    /** The list's row jumps to its annotation low on a lone page; the page stays at its place, and the file reopens there. */
    @Test
    public void rowJumpKeepsThePageInPlace() throws Exception {
        File f = annotated(tmp.newFile("j.pdf"));
        try (PDDocument doc = PDDocument.load(f)) {
            // Dropping page two leaves a single page, so the jump cannot scroll onto a following
            // page.
            doc.removePage(1);
            doc.save(f);
        }
        PDFReader reader = open(f);
        tap("More");
        tap("Annotation list");
        tap("Check this line");
        reader.finish();
        close(reader);
        open(f);
        waitFor("page indicator 1/1", () -> find("1/1") != null);
        // After reopening, the page's left edge must still sit at x=0, within one pixel.
        assertEquals(0f, ((PageNavigator) pageView().getBaseLogic()).getPageRect().left, 1f);
    }

    /** Replies whose dates end in the UTC marker Z are listed oldest first, whatever their order in the file. */
    @Test
    public void repliesListOldestFirst() throws Exception {
        File f = annotated(tmp.newFile("r.pdf"));
        try (PDDocument doc = PDDocument.load(f)) {
            PDAnnotation highlight = doc.getPage(0).getAnnotations().get(0);
            // The later-dated reply is added first, so the file's order is the reverse of the date
            // order the list must show.
            String[][] replies = {{"Later reply", "D:20210301100000Z"}, {"Earlier reply", "D:20200301100000Z"}};
            for (String[] r : replies) {
                org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText reply = new org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText();
                reply.setRectangle(new PDRectangle(72, 390, 20, 20));
                reply.setContents(r[0]);
                reply.getCOSObject().setString(org.apache.pdfbox.cos.COSName.CREATION_DATE, r[1]);
                reply.getCOSObject().setItem(org.apache.pdfbox.cos.COSName.getPDFName("IRT"), highlight.getCOSObject());
                doc.getPage(0).getAnnotations().add(reply);
            }
            doc.save(f);
        }
        open(f);
        tap("More");
        tap("Annotation list");
        waitFor("replies listed", () -> find("Earlier reply") != null && find("Later reply") != null);
        int[] earlier = new int[2];
        int[] later = new int[2];
        find("Earlier reply").getLocationOnScreen(earlier);
        find("Later reply").getLocationOnScreen(later);
        // A smaller screen y means higher on screen, so the earlier reply's row must lie above the
        // later one.
        assertTrue("the earlier reply is listed first", earlier[1] < later[1]);
    }

    /** Opens the popup of the n-th list item's Edit button and taps one of its items. */
    static void popupItem(PDFReader reader, int n, String item) throws Exception {
        // skip(n) counts only shown views described as Edit, in traversal order; get() throws if
        // fewer than n+1 exist.
        views(reader.getWindow().getDecorView()).stream().filter(v -> v.isShown() && "Edit".contentEquals(String.valueOf(v.getContentDescription())))
                .skip(n).findFirst().get().performClick();
        settle();
        // The action comes from the latest popup window that Robolectric recorded, which is the
        // one the click just opened.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item);
    }

    /** Types into the edit dialog's field and saves. */
    static void type(PDFReader reader, String text) throws Exception {
        // Relies on the preceding popup action having opened a dialog; the latest one Robolectric
        // recorded is taken.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("edit dialog", d);
        for (android.view.View v : views(d.getWindow().getDecorView())) {
            // Every EditText in the dialog gets the text, so a dialog with several fields would
            // have all of them set alike.
            if (v instanceof android.widget.EditText) ((android.widget.EditText) v).setText(text);
        }
        tap(d.getWindow().getDecorView(), "Save");
    }
}
