package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Pattern;

/** R5: the outline drawer jumps to a chapter; bookmarks are added, renamed, jumped to and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutlineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PDFReader reader;

    private View window() {
        return reader.getWindow().getDecorView();
    }

    /** The page number shows the page and the drawer has closed. */
    private void assertPage(String page) throws Exception {
        assertTrue("page " + page, ReaderUi.await(() -> ReaderUi.shows(reader, Pattern.compile("^" + page + "$")) != null));
        assertTrue(ReaderUi.await(() -> reader.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof com.tordania.pdfview.reader.shell.outline.OutlineFragment)));
    }

    /** Types into the latest dialog's field and confirms it. */
    private void answer(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        EditText input = ReaderUi.find(d.getWindow().getDecorView(), v -> v instanceof EditText);
        input.setText(text);
        ReaderUi.tap(d.getWindow().getDecorView(), reader.getString(android.R.string.ok));
    }

    /** Long-presses the bookmark row and picks an entry of its menu. */
    private void bookmarkMenu(String row, int entry) throws Exception {
        assertTrue(row, ReaderUi.await(() -> ReaderUi.labelled(window(), row) != null));
        View v = ReaderUi.labelled(window(), row);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        ReaderUi.settle();
        ReaderUi.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), reader.getString(entry));
    }

    @Test
    public void outlineJumpsAndBookmarksAreKept() throws Exception {
        reader = ReaderUi.open(ReaderUi.pdf(tmp.newFile("o.pdf"), "One", "Two", "Three"));
        ReaderUi.tap(reader, R.string.pdf_toolbar_outline);
        ReaderUi.tap(window(), "Chapter 3");
        assertPage("3/3");

        // Title-bar star: the proposed name is the page's.
        ReaderUi.tap(reader, R.string.pdf_toolbar_bookmark);
        assertEquals("Page 3", ((EditText) ReaderUi.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof EditText)).getText().toString());
        answer("My mark");

        ReaderUi.tap(reader, R.string.pdf_toolbar_outline);
        ReaderUi.tap(window(), "Chapter 1");
        assertPage("1/3");

        ReaderUi.tap(reader, R.string.pdf_toolbar_outline);
        ReaderUi.tap(reader, R.string.pdf_outline_bookmarks);
        bookmarkMenu("My mark", R.string.public_rename);
        answer("Renamed");
        assertNull(ReaderUi.labelled(window(), "My mark"));
        ReaderUi.tap(window(), "Renamed");
        assertPage("3/3");

        ReaderUi.tap(reader, R.string.pdf_toolbar_outline);
        ReaderUi.tap(reader, R.string.pdf_outline_bookmarks);
        bookmarkMenu("Renamed", R.string.public_delete);
        assertTrue(ReaderUi.await(() -> ReaderUi.labelled(window(), "Renamed") == null));
        assertNotNull(ReaderUi.labelled(window(), reader.getString(R.string.pdf_bookmark_empty)));
    }
}
