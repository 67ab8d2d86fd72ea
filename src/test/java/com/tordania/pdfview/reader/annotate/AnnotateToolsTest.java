/*
 * Drives the annotation tools of the reader on generated PDFs and then reads the saved file back
 * with PDFBox to check subtype, contents, colour, width and position. Input is given as strokes on
 * the page view in its own pixels; a stroke with a single point acts as a tap. closeAndAwaitSave
 * closes the reader and waits for the given number of annotations to be written, so every file
 * check comes after it. The static helpers menuItem, touch, first and typewriterAt are shared as
 * well, and typewriterAt hands back the sketchpad's input connection so tests can type without a
 * keyboard.
 */
package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.reader.annotate.AnnotateTest.annots;
import static com.tordania.pdfview.reader.annotate.AnnotateTest.closeAndAwaitSave;
import static com.tordania.pdfview.Ui.*;
import static org.junit.Assert.*;

import android.view.View;

import com.tordania.pdfview.reader.PDFReader;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

/** R6: the annotation panel's other tools and the annotation popup's sub-menus, each saved into the PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnotateToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Opens the saved file and returns the first annotation of the first page; it throws if the
     * page has none.
     */
    static PDAnnotation first(File f) throws Exception {
        try (PDDocument doc = PDDocument.load(f)) {
            return doc.getPage(0).getAnnotations().get(0);
        }
    }

    /** Taps the annotation at the point and then an item of its popup menu. */
    static void menuItem(PDFReader reader, float x, float y, String item) throws Exception {
        // A one-point stroke taps the annotation; the menu item must then be both found and shown,
        // or the test fails before clicking.
        stroke(pageView(), x, y);
        View v = find(item);
        assertTrue("annotation menu", v != null && v.isShown());
        v.performClick();
        settle();
    }

    /** A finger's tap at the middle of the popup's choice, where it shows in its window. */
    static void touch(int id) throws Exception {
        // Searches from no given root for the view with this id, then taps its centre in its own
        // coordinates, where its window places it.
        View v = find((View) null, c -> c.getId() == id);
        stroke(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    @Test
    public void underlineAndStrikeOut() throws Exception {
        File f = pdf(tmp.newFile("u.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        tap("Annotate");
        tap("Underline");
        // Both strokes run along y 196 over different x spans, so each tool marks its own stretch
        // of the line and the file must list them in this order.
        stroke(pageView(), 40, 196, 100, 196);
        tap("Strikethrough");
        stroke(pageView(), 150, 196, 200, 196);
        tap("Done");
        closeAndAwaitSave(reader, f, 2);
        assertEquals(Arrays.asList("Underline", "StrikeOut"), annots(f));
    }

    /** The panel lights the tool in use, and no other: ink, then highlight in its place. */
    @Test
    public void panelLightsTheChosenTool() throws Exception {
        open(pdf(tmp.newFile("l.pdf"), "Hello annotated world", "Page 2"));
        tap("Annotate");
        tap("Ink");
        assertTrue(find("Ink").isSelected());
        assertFalse(find("Eraser").isSelected());
        assertFalse(find("Highlight").isSelected());
        tap("Highlight");
        assertTrue(find("Highlight").isSelected());
        assertFalse(find("Ink").isSelected());
    }

    /**
     * The eraser wipes the second stroke away (slanted, low on the page: its page points lie past the screen's size in
     * pixels); the popup's Color and Thickness then restyle the ink left.
     */
    @Test
    public void eraserThenInkWidthAndColour() throws Exception {
        File f = pdf(tmp.newFile("e.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        tap("Annotate");
        tap("Ink");
        // The first stroke is straight along y 240; the second slants from y 276 to 284, and the
        // eraser's line at y 280 crosses only the second.
        stroke(pageView(), 80, 240, 220, 240);
        stroke(pageView(), 120, 276, 160, 284);
        tap("Eraser");
        stroke(pageView(), 100, 280, 180, 280);
        shot(reader.getWindow().getDecorView(), "annotate-eraser.png");
        tap("Done");
        // The tap at (150, 240) lies on the stroke that was kept, so its popup menu restyles that
        // ink.
        menuItem(reader, 150, 240, "Color");
        touch(com.tordania.pdfview.reader.R.id.color_1);
        menuItem(reader, 150, 240, "Thickness");
        touch(com.tordania.pdfview.reader.R.id.iv_stroke_3);
        closeAndAwaitSave(reader, f, 1);
        PDAnnotationMarkup ink = (PDAnnotationMarkup) first(f);
        assertEquals("Ink", ink.getSubtype());
        // A single ink list is left, which proves that the eraser removed the second stroke, not
        // just part of it.
        assertEquals(1, ink.getInkList().length);
        // The width and colour chosen in the popup must reach the saved annotation; its colour
        // components are compared with a tolerance of 0.01.
        assertEquals(14f, ink.getBorderStyle().getWidth(), 0.01f);
        assertArrayEquals(new float[]{0xE5 / 255f, 0x39 / 255f, 0x35 / 255f}, ink.getColor().getComponents(), 0.01f);
    }

    /** The popup's Color sub-menu recolours a highlight. */
    @Test
    public void highlightColourFromPopup() throws Exception {
        File f = AnnotationListTest.annotated(tmp.newFile("c.pdf"));
        PDFReader reader = open(f);
        // The tap at (60, 196) lands on the highlight that annotated() has already put into the
        // file.
        menuItem(reader, 60, 196, "Color");
        touch(com.tordania.pdfview.reader.R.id.color_1);
        closeAndAwaitSave(reader, f, 1);
        assertArrayEquals(new float[]{0x8B / 255f, 0xC3 / 255f, 0x4A / 255f}, first(f).getColor().getComponents(), 0.01f);
    }

    /** The Note tool: a tap on the page opens the note form; its text is saved as a Text annotation. */
    @Test
    public void noteFromThePanel() throws Exception {
        File f = pdf(tmp.newFile("n.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        tap("Annotate");
        tap("Note");
        // A tap at (150, 260) opens the note form; the typed text must become the annotation's
        // contents.
        stroke(pageView(), 150, 260);
        AnnotationListTest.type(reader, "Look here");
        tap("Done");
        closeAndAwaitSave(reader, f, 1);
        assertEquals("Text", first(f).getSubtype());
        assertEquals("Look here", first(f).getContents());
    }

    /** The Typewriter tool: a tap opens a text box there; what the keyboard types is saved as FreeText. */
    @Test
    public void typewriterTextFromThePanel() throws Exception {
        File f = pdf(tmp.newFile("t.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        // The text is committed through the input connection, and settle lets the page take it in
        // before Done is tapped.
        typewriterAt(reader).commitText("Typed note", 1);
        settle();
        tap("Done");
        // the page shows the typed text in the box at the tap: some of its pixels ink, most still the page
        android.graphics.Bitmap screen = shot(reader.getWindow().getDecorView(), "annotate-typewriter.png");
        int[] at = new int[2];
        pageView().getLocationInWindow(at);
        int dark = 0;
        // The box at the tap covers 50 columns by 20 rows, 1000 pixels, offset by the view's place
        // in the window; between 50 and 500 must be dark.
        for (int x = 100; x < 150; x++) {
            for (int y = 260; y < 280; y++) {
                if (android.graphics.Color.luminance(screen.getPixel(at[0] + x, at[1] + y)) < 0.5f) dark++;
            }
        }
        assertTrue(dark + " dark of 1000", dark > 50 && dark < 500);
        closeAndAwaitSave(reader, f, 1);
        PDAnnotation text = first(f);
        assertEquals("FreeText", text.getSubtype());
        assertEquals("Typed note", text.getContents());
        // the box opened at the tap (x 100 of the 320 px view is x 191 of the 612 pt page)
        assertEquals(191, text.getRectangle().getLowerLeftX(), 20);
    }

    /** Deleting more characters than lie before the cursor keeps those after it. */
    @Test
    public void typewriterDeleteBeforeCursorKeepsTheRest() throws Exception {
        File f = pdf(tmp.newFile("b.pdf"), "Hello annotated world", "Page 2");
        PDFReader reader = open(f);
        android.view.inputmethod.InputConnection input = typewriterAt(reader);
        input.commitText("Typed note", 1);
        settle();
        // The tap at x 126 places the cursor within the text, after "Typed"; deleting 7 characters
        // before it removes only those 5, so " note" is what remains.
        stroke(pageView(), 126, 270);
        input.deleteSurroundingText(7, 0);
        settle();
        tap("Done");
        closeAndAwaitSave(reader, f, 1);
        assertEquals(" note", first(f).getContents());
    }

    /** Opens the Typewriter's text box with a tap at (100, 260) on the page; returns the keyboard's connection to it. */
    static android.view.inputmethod.InputConnection typewriterAt(PDFReader reader) throws Exception {
        tap("Annotate");
        tap("Typewriter");
        stroke(pageView(), 100, 260);
        // The sketchpad view receives the typed text; a fresh EditorInfo is enough to get its
        // connection.
        View pad = reader.findViewById(com.tordania.pdfview.reader.R.id.sketchpad);
        return pad.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
    }
}
