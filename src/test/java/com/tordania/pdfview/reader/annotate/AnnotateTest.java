/*
 * Tests annotation features through the bottom bar and the annotation popup, then check what
 * reaches the PDF file. Helpers load the saved file with PDFBox and list the subtypes of page 1's
 * annotations. closeAndAwaitSave finishes the reader and polls that list until it has the expected
 * size, and only then closes the reader. The helpers are static and package-visible, so other
 * tests in this package can reuse them.
 */
package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.Ui.*;
import static org.junit.Assert.*;

import com.tordania.pdfview.reader.PDFReader;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** R6: annotate from the bottom bar's Annotate button; what is drawn is saved into the PDF when the reader closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnotateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads only page index 0 and returns subtypes in annotation order, for example ["Ink"] after
     * one ink annotation.
     */
    static List<String> annots(File f) throws Exception {
        List<String> out = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(f)) {
            for (PDAnnotation a : doc.getPage(0).getAnnotations()) out.add(a.getSubtype());
        }
        return out;
    }

    static void closeAndAwaitSave(PDFReader reader, File f, int count) throws Exception {
        // finish() starts the save; the file is read back below rather than assumed written.
        reader.finish();
        waitFor("saved " + count + " annotations", () -> {
            try {
                // Matching only the count, not the subtypes, is enough to know saving has
                // finished.
                return annots(f).size() == count;
            } catch (Exception e) {
                // A load that throws counts as not yet saved, so polling continues instead of
                // failing the test.
                return false;
            }
        });
        // Closing comes last so the reader is not torn down before the expected count appears.
        close(reader);
    }

    @Test
    public void tapOnAnnotationOpensItsMenu() throws Exception {
        PDFReader reader = open(AnnotationListTest.annotated(tmp.newFile("d.pdf")));
        // A stroke of one point acts as the tap on the annotation.
        stroke(pageView(), 60, 196);
        android.view.View menu = find("Detail");
        assertTrue("annotation menu", menu != null && menu.isShown());
        // Each item is looked up under the menu's root view, so items in the same popup are found
        // even if they are not under the "Detail" view itself.
        for (String item : new String[]{"Detail", "Color", "Delete"}) assertNotNull(item, find(menu.getRootView(), item));
    }

    @Test
    public void inkStrokesWithUndoRedoLandInThePdf() throws Exception {
        File f = pdf(tmp.newFile("a.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        tap("Annotate");
        tap("Ink");
        stroke(pageView(), 80, 160, 120, 200, 160, 180, 220, 230);
        stroke(pageView(), 80, 260, 220, 260);
        // Undo removes the second stroke; the first stays, so Undo must still be enabled.
        tap("Undo");
        assertTrue("one stroke left to undo", find("Undo").isEnabled());
        // Redo brings back the second stroke, so two strokes are saved below.
        tap("Redo");
        shot(reader.getWindow().getDecorView(), "annotate-ink.png");
        tap("Done");
        // Both strokes form one Ink annotation, hence a count of 1.
        closeAndAwaitSave(reader, f, 1);
        try (PDDocument doc = PDDocument.load(f)) {
            PDAnnotation ink = doc.getPage(0).getAnnotations().get(0);
            assertEquals("Ink", ink.getSubtype());
            // InkList holds one entry per stroke: 2 after undo then redo.
            assertEquals("both strokes saved", 2, ink.getCOSObject().getCOSArray(org.apache.pdfbox.cos.COSName.getPDFName("InkList")).size());
        }
    }

    @Test
    public void popupMenuDeletesTappedAnnotation() throws Exception {
        File f = AnnotationListTest.annotated(tmp.newFile("d.pdf"));
        PDFReader reader = open(f);
        stroke(pageView(), 60, 196);
        // Clicked directly because the popup view is already found.
        find("Delete").performClick();
        settle();
        tap("More");
        tap("Annotation list");
        waitFor("empty list", () -> find("No annotations") != null);
        // Back leaves the annotation list before the reader closes.
        reader.onBackPressed();
        settle();
        closeAndAwaitSave(reader, f, 0);
    }

    /** Ink drawn in the panel is drawn by the page itself once Done closes the panel. */
    @Test
    public void inkStaysOnThePageAfterDone() throws Exception {
        PDFReader reader = open(pdf(tmp.newFile("r.pdf"), "Hello annotated world", "Page 2"));
        tap("Annotate");
        tap("Ink");
        stroke(pageView(), 50, 150, 150, 150);
        tap("Done");
        int[] at = new int[2];
        // Page view coordinates are offset by its window position to index the window screenshot.
        pageView().getLocationInWindow(at);
        android.graphics.Bitmap screen = shot(reader.getWindow().getDecorView(), "annotate-ink-done.png");
        int dark = 0;
        // The window covers x 60 to 139 and y 146 to 154 around the stroke at y 150: 80 columns by
        // 9 rows, 720 pixels, of which at least 80 must be dark.
        for (int x = 60; x < 140; x++) {
            for (int y = 146; y < 155; y++) {
                if (android.graphics.Color.red(screen.getPixel(at[0] + x, at[1] + y)) < 100) dark++;
            }
        }
        assertTrue("ink on the page, " + dark + " dark pixels", dark >= 80);
    }
}
