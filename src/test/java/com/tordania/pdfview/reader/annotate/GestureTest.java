/*
 * Tests gesture reading from the bottom bar. It first checks that the guide dialog appears, then
 * draws a stroke on the page view, answers the bookmark prompt that follows, and finishes the
 * reader. It then polls the saved file until PDFBox finds the new bookmark in the outline.
 */
package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.tordania.pdfview.reader.PDFReader;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** R15: gesture reading from the bottom bar: the guide on first use, then a check mark drawn on the page adds a bookmark. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GestureTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void checkMarkAddsBookmark() throws Exception {
        File f = pdf(tmp.newFile("g.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        tap("Gesture");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue("guide", guide != null && guide.isShowing()
                && find(guide.getWindow().getDecorView(), "Draw a check mark to add a bookmark") != null);
        shot(reader.getWindow().getDecorView(), "gesture-0.png");
        guide.dismiss();
        settle();
        // The points run down-right from (60,150) to (100,200), then up-right to (200,80), since
        // screen y grows downward; this traces a check mark.
        stroke(pageView(), 60, 150, 80, 175, 100, 200, 150, 140, 200, 80);
        // Advances the main looper's clock by 600 ms so that work posted with a delay after the
        // stroke gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The latest dialog must differ from the guide, which shows that the stroke opened a new
        // prompt.
        assertNotSame("bookmark prompt", guide, prompt);
        shot(reader.getWindow().getDecorView(), "gesture-1.png");
        View ok = find(prompt.getWindow().getDecorView(), reader.getString(android.R.string.ok));
        ok.performClick();
        settle();
        reader.finish();
        // The file is reloaded on each poll, and any failure to read it counts as not yet saved,
        // so the wait ends only once a valid file holds the bookmark.
        waitFor("bookmark saved", () -> {
            try (PDDocument doc = PDDocument.load(f)) {
                // The bookmark is expected one level down, as the first child of the outline's
                // first item, and each missing level yields null instead of throwing.
                PDOutlineItem folder = doc.getDocumentCatalog().getDocumentOutline() == null ? null
                        : doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
                PDOutlineItem top = folder == null ? null : folder.getFirstChild();
                return top != null && "Page 1".equals(top.getTitle());
            } catch (Exception e) {
                return false;
            }
        });
    }
}
