/*
 * Tests search from the title bar on a three-page PDF whose first and third pages contain "alpha"
 * and whose second does not. Each test calls search() first, which opens the reader, sets the
 * reader field and submits a word. The tests then check the page indicator text and count
 * highlight-coloured pixels in screenshots of the page view. For a word that is absent, they
 * expect a not-found toast and no highlight pixels.
 */
package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tordania.pdfview.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** R4: search from the title bar; the hit is highlighted, next and previous move between pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /**
     * Gives each test a fresh folder, so the fixed file name in search() never collides between
     * tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Null until search() runs, so every test must call search() before touching it.
     */
    private PDFReader reader;

    private void search(String text) throws Exception {
        // Page order matters: hits sit on pages 1 and 3, so "next" from page 1 has to skip page 2.
        reader = Ui.open(Ui.pdf(tmp.newFile("s.pdf"), "Hello alpha", "Nothing here", "Third alpha"));
        Ui.tap(reader.getString(R.string.pdf_toolbar_search));
        // The text field only shows after the first tap, so the lookup on the next line must wait
        // for it.
        Ui.waitFor("search bar", () -> Ui.find(reader.getWindow().getDecorView(), EditText.class::isInstance) != null);
        Ui.<EditText>find(reader.getWindow().getDecorView(), EditText.class::isInstance).setText(text);
        // The same toolbar label is tapped again to submit the text now typed in the field.
        Ui.tap(reader.getString(R.string.pdf_toolbar_search));
    }

    /** Pixels of the half-transparent search blue over the white page, in the page view. */
    private int highlighted(String png) throws Exception {
        // The screenshot is also written out under the given file name.
        android.graphics.Bitmap b = Ui.shot(Ui.pageView(), png);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                // A pixel counts when blue exceeds 220, red lies strictly between 101 and 161 and
                // green strictly between 165 and 225, so pure white (255, 255, 255) is never
                // counted.
                if (android.graphics.Color.blue(c) > 220 && Math.abs(android.graphics.Color.red(c) - 131) < 30
                        && Math.abs(android.graphics.Color.green(c) - 195) < 30) n++;
            }
        }
        return n;
    }

    private void assertPage(String page) throws Exception {
        Ui.waitFor("page " + page, () -> Ui.find(page) != null);
    }

    @Test
    public void searchHighlightsHitsForwardAndBackward() throws Exception {
        search("alpha");
        assertPage("1/3");
        // More than 200 matching pixels separates a drawn highlight from stray antialiased pixels.
        assertTrue("hit on page 1 highlighted", highlighted("search-first.png") > 200);
        Ui.tap(reader.getString(R.string.pdf_search_next));
        assertPage("3/3");
        assertTrue("hit on page 3 highlighted", highlighted("search-next.png") > 200);
        Ui.tap(reader.getString(R.string.pdf_search_previous));
        assertPage("1/3");
        assertTrue(highlighted("search-previous.png") > 200);
    }

    @Test
    public void missingWordSaysNotFound() throws Exception {
        search("omega");
        Ui.waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(reader.getString(R.string.public_search_not_found), ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Zero is required, so any leftover highlight from the failed search fails the test.
        assertEquals(0, highlighted("search-none.png"));
    }
}
