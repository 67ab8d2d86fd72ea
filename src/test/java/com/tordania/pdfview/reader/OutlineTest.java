/*
 * Robolectric tests that drive the PDF reader through its outline drawer and its bookmark list.
 * The helper outlined rewrites a generated PDF so that each page gets a fit-page outline entry.
 * Each jump is then checked in two ways: the page counter reads "n/total" and the outline fragment
 * is gone. Bookmarks made with the toolbar star are renamed and deleted through a long-press popup
 * menu. One test breaks an entry's parent link and checks that a failed delete leaves both the
 * list and its change notices as they were.
 */
package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordania.pdfview.Ui;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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

    /** The PDF with an outline entry "Chapter n" for each page. */
    private static File outlined(File file) throws Exception {
        // The whole file is read into memory, and the save below writes back over the same file,
        // so the caller gets its argument back with the outline added.
        try (PDDocument doc = PDDocument.load(java.nio.file.Files.readAllBytes(file.toPath()))) {
            PDDocumentOutline outline = new PDDocumentOutline();
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                PDOutlineItem item = new PDOutlineItem();
                // i is zero-based, so page index 0 gets "Chapter 1". With three pages the entries
                // run Chapter 1 to Chapter 3 in page order, which matches the n/3 counter.
                item.setTitle("Chapter " + (i + 1));
                PDPageFitDestination dest = new PDPageFitDestination();
                dest.setPage(doc.getPage(i));
                item.setDestination(dest);
                outline.addLast(item);
            }
            // The new outline replaces any existing one, so these entries sit at the top level
            // where the drawer lists them.
            doc.getDocumentCatalog().setDocumentOutline(outline);
            doc.save(file);
        }
        return file;
    }

    /** The page number shows the page and the drawer has closed. */
    private void assertPage(String page) throws Exception {
        // Both conditions are polled rather than asserted once: the page text can appear while the
        // drawer is still open.
        Ui.waitFor("page " + page, () -> Ui.find(page) != null);
        Ui.waitFor("the drawer closed", () -> reader.findFragment(com.tordania.pdfview.reader.shell.outline.OutlineFragment.class) == null);
    }

    /** Long-presses the bookmark row and picks an entry of its menu. */
    private void bookmarkMenu(String row, int entry) throws Exception {
        Ui.hold(window(), row);
        // The menu opens in a popup window, not in the activity window, so its entry is looked up
        // in Robolectric's latest popup content view. The entry is passed as a string resource id
        // and resolved to its text.
        Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), reader.getString(entry));
    }

    @Test
    public void outlineJumpsAndBookmarksAreKept() throws Exception {
        // The PDF has three pages, so tapping Chapter 3 must show 3/3.
        reader = Ui.open(outlined(Ui.pdf(tmp.newFile("o.pdf"), "One", "Two", "Three")));
        Ui.tap(reader.getString(R.string.pdf_toolbar_outline));
        Ui.tap(window(), "Chapter 3");
        assertPage("3/3");

        // Title-bar star: the proposed name is the page's.
        Ui.tap(reader.getString(R.string.pdf_toolbar_bookmark));
        // The dialog proposes "Page 3" because the bookmark is added while page 3 is shown.
        assertEquals("Page 3", Ui.<EditText>find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                EditText.class::isInstance).getText().toString());
        Ui.confirm("My mark");

        Ui.tap(reader.getString(R.string.pdf_toolbar_outline));
        Ui.tap(window(), "Chapter 1");
        assertPage("1/3");

        Ui.tap(reader.getString(R.string.pdf_toolbar_outline));
        // Switches the drawer from the outline to its Bookmarks list.
        Ui.tap(reader.getString(R.string.pdf_outline_bookmarks));
        bookmarkMenu("My mark", R.string.public_rename);
        Ui.confirm("Renamed");
        // Once renamed, the old title must be gone from the list.
        assertNull(Ui.find(window(), "My mark"));
        Ui.tap(window(), "Renamed");
        // The bookmark was made on page 3 and the reader now stands on page 1, so reaching 3/3
        // proves the renamed bookmark kept its target.
        assertPage("3/3");

        Ui.tap(reader.getString(R.string.pdf_toolbar_outline));
        Ui.tap(reader.getString(R.string.pdf_outline_bookmarks));
        bookmarkMenu("Renamed", R.string.public_delete);
        Ui.waitFor("the bookmark deleted", () -> Ui.find(window(), "Renamed") == null);
        // With its only bookmark deleted, the list shows its empty-state text.
        assertNotNull(Ui.find(window(), reader.getString(R.string.pdf_bookmark_empty)));
    }

    /** A bookmark whose entry lacks its parent link cannot be deleted: the list signals no row gone, as it still holds them all. */
    @Test
    public void bookmarkThatCannotBeDeletedStaysListed() throws Exception {
        File file = Ui.pdf(tmp.newFile("b.pdf"), "One", "Two");
        try (PDDocument doc = PDDocument.load(file)) {
            PDDocumentOutline outline = new PDDocumentOutline();
            PDOutlineItem folder = new PDOutlineItem();
            folder.setTitle("PDF Editor BOOKMARKS");
            outline.addLast(folder);
            for (String title : new String[]{"First mark", "Second mark"}) {
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle(title);
                folder.addLast(item);
            }
            // Removing the Parent key from the first child is what makes its delete fail.
            folder.getFirstChild().getCOSObject().removeItem(COSName.PARENT);
            doc.getDocumentCatalog().setDocumentOutline(outline);
            doc.save(file);
        }
        reader = Ui.open(file);
        Ui.tap(reader.getString(R.string.pdf_toolbar_outline));
        Ui.tap(reader.getString(R.string.pdf_outline_bookmarks));
        RecyclerView.Adapter<?> adapter = Ui.<RecyclerView>find(window(), RecyclerView.class::isInstance).getAdapter();
        // The rows the list has been told of, as a RecyclerView counts them.
        int[] signalled = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                signalled[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                signalled[0] -= count;
            }
        });
        bookmarkMenu("First mark", R.string.public_delete);
        // The empty-string concatenation turns the toast's CharSequence into a String so it can be
        // compared with the resource text.
        assertEquals(reader.getString(R.string.pdf_bookmark_del_failed), "" + ((TextView) ShadowToast.getLatestToast().getView()).getText());
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, signalled[0]);
    }

    /** A file without an outline: the bookmark added from the title-bar star is listed under Bookmarks. */
    @Test
    public void bookmarkOfAFileWithoutOutlineIsListed() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("p.pdf"), "One", "Two"));
        Ui.tap(reader.getString(R.string.pdf_toolbar_bookmark));
        Ui.confirm("My mark");
        Ui.tap(reader.getString(R.string.pdf_toolbar_outline));
        Ui.tap(reader.getString(R.string.pdf_outline_bookmarks));
        // With no outline in the file at all, the Bookmarks list must still show the new entry.
        Ui.waitFor("the bookmark listed", () -> Ui.find(window(), "My mark") != null);
    }
}
