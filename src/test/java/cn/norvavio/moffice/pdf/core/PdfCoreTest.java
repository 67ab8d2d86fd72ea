package cn.norvavio.moffice.pdf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.annot.MarkupAnnotation;
import cn.norvavio.moffice.pdf.core.annot.PDFAnnotation;
import cn.norvavio.moffice.pdf.core.annot.TextMarkupAnnotation;
import cn.norvavio.moffice.pdf.core.io.PDFNativeSaver;
import cn.norvavio.moffice.pdf.core.outline.PDFOutline;
import cn.norvavio.moffice.pdf.core.search.PageSearchController;
import cn.norvavio.moffice.pdf.core.search.SearchResult;
import cn.norvavio.moffice.pdf.core.select.PDFTextPage;
import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;
import cn.norvavio.moffice.pdf.core.std.RenderIntent;

import editors.ads.error.FileFormatException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The PDF core on its engine stand-in, called as the reader and the tools call it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfCoreTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The storage folders that BaseApplication sets up at start. */
    @Before
    public void initStorage() {
        com.tordania.pdfview.share.config.CacheDirs.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).initialize();
    }

    /** Two Letter pages; "Hello PDF world" at (72, 700) on page 1. */
    private File makePdf(String name, String userPassword) throws Exception {
        File file = tmp.newFile(name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 24);
                    cs.newLineAtOffset(72, 700);
                    cs.showText(i == 0 ? "Hello PDF world" : "Second page");
                    cs.endText();
                }
            }
            if (userPassword != null) {
                doc.protect(new StandardProtectionPolicy("owner", userPassword, new AccessPermission(0)));
            }
            doc.save(file);
        }
        return file;
    }

    private static boolean save(PDFDocument doc, File target) {
        PDFNativeSaver saver = new PDFNativeSaver();
        long handle = saver.createSaver(doc.getNativeHandle(), false);
        boolean done = saver.startSave(handle, target.getAbsolutePath()) && saver.continueSave(handle, 100) == 100;
        saver.destroySaver(handle);
        return done;
    }

    @After
    public void closeCache() {
        PDFPageCache.getInstance().clear();
    }

    @Test
    public void openPasswordsAndErrors() throws Exception {
        assertEquals(0, new cn.norvavio.moffice.pdf.core.shared.PDFModuleMgr().initialize());
        PDFDocument doc = PDFDocument.open(makePdf("a.pdf", null).getAbsolutePath());
        assertEquals(2, doc.getPageCount());
        RectF size = doc.getPage(1).getPageSize();
        assertEquals(612f, size.width(), 0.01f);
        assertEquals(792f, size.height(), 0.01f);
        assertTrue(doc.isOwner());

        PDFDocument locked = PDFDocument.open(makePdf("locked.pdf", "user").getAbsolutePath());
        assertTrue(locked.isPasswordRequired());
        assertFalse(locked.openWithPassword("wrong"));
        assertTrue(locked.openWithPassword("user"));
        assertFalse(locked.isOwner());
        assertEquals(2, locked.getPageCount());

        File bad = tmp.newFile("bad.pdf");
        new FileOutputStream(bad).write("not a pdf".getBytes());
        try {
            PDFDocument.open(bad.getAbsolutePath());
            throw new AssertionError("opened a broken file");
        } catch (FileFormatException expected) {
            assertNotNull(expected);
        }
    }

    @Test
    public void renderTextAndSearch() throws Exception {
        PDFDocument doc = PDFDocument.open(makePdf("a.pdf", null).getAbsolutePath());
        PDFPageCache.getInstance().setDocument(doc);
        Bitmap bitmap = Bitmap.createBitmap(306, 396, Bitmap.Config.ARGB_8888);
        Matrix half = new Matrix();
        half.setScale(0.5f, 0.5f);
        PDFPageCache.getInstance().removeObserver(1, RenderIntent.createRender(bitmap, half, null, false, false));
        assertEquals(Color.WHITE, bitmap.getPixel(300, 390));
        int dark = 0;
        for (int x = 36; x < 150; x++) {
            dark += Color.red(bitmap.getPixel(x, 40)) < 128 ? 1 : 0;
        }
        assertTrue("text drawn", dark > 5);

        PDFTextPage text = new PDFTextPage(PDFPageCache.getInstance().getPage2(1));
        int index = text.getCharIndexAtPoint(80, 85, false);
        assertEquals("Hello PDF world", text.getText(0, 14));
        assertEquals('H', text.getText(index, index).charAt(0));
        text.release();

        SearchResult result = new SearchResult();
        PageSearchController search = new PageSearchController(doc);
        search.startSearch(result, 1, "world");
        assertEquals(SearchResult.ResultType.normal, result.getType());
        RectF hit = result.getRects().get(0);
        assertTrue(hit.left > 150 && hit.right < 300 && hit.top > 60 && hit.bottom < 100);
        search.searchNext(result);
        assertEquals(SearchResult.ResultType.forwardToFirst, result.getType());
    }

    @Test
    public void outlineWrittenAndRead() throws Exception {
        PDFDocument doc = PDFDocument.open(makePdf("a.pdf", null).getAbsolutePath());
        PDFOutline chapter = doc.createOutline().addChild(0);
        chapter.setTitle("Chapter 2");
        chapter.setDestination(2, 1, new float[0]);
        File saved = tmp.newFile("outline.pdf");
        assertTrue(save(doc, saved));

        PDFDocument reopened = PDFDocument.open(saved.getAbsolutePath());
        PDFOutline first = reopened.getOutlineRoot().getFirstChild();
        assertEquals("Chapter 2", first.getTitle());
        assertEquals(2, first.getDestination().getPageNumber());
        assertEquals(null, first.getNextSibling());
    }

    @Test
    public void annotationSavedAndReadBack() throws Exception {
        PDFDocument doc = PDFDocument.open(makePdf("a.pdf", null).getAbsolutePath());
        PDFPageCache.getInstance().setDocument(doc);
        TextMarkupAnnotation highlight = (TextMarkupAnnotation) PDFAnnotation.createAnnotation(1, PDFAnnotation.AnnotationType.Highlight);
        highlight.setQuadPoints(Arrays.asList(new RectF(72, 70, 250, 95)));
        highlight.setColor(0xffffff00);
        highlight.setContent("important");
        MarkupAnnotation note = (MarkupAnnotation) PDFAnnotation.createAnnotation(1, PDFAnnotation.AnnotationType.Text);
        note.setRect(new RectF(300, 100, 320, 120));
        note.setContent("a sticky note");
        highlight.addReply(note.getHandle());
        File saved = tmp.newFile("annotated.pdf");
        assertTrue(save(doc, saved));
        PDFPageCache.getInstance().clear();

        PDFPageCache.getInstance().setDocument(PDFDocument.open(saved.getAbsolutePath()));
        PDFPage page = PDFPageCache.getInstance().getPage2(1);
        assertEquals("the reply comes through its parent", 1, page.getAnnotations().size());
        TextMarkupAnnotation read = (TextMarkupAnnotation) page.getAnnotations().get(0);
        assertEquals(PDFAnnotation.AnnotationType.Highlight, read.getType());
        assertEquals("important", read.getContent());
        assertEquals(0xffffff00, read.getColor());
        assertEquals(android.os.Build.MODEL, read.getAuthor());
        assertNotNull(read.getCreationDate());
        RectF quad = read.getQuadPoints().get(0);
        assertEquals(72, quad.left, 0.5f);
        assertEquals(95, quad.bottom, 0.5f);
        assertEquals("a sticky note", read.getReplies().get(0).getContent());
    }

    @Test
    public void encryptAndReopenWithPassword() throws Exception {
        File file = makePdf("secret.pdf", null);
        PDFDocument doc = PDFDocument.open(file.getAbsolutePath());
        assertTrue(doc.applyPasswords(file.getAbsolutePath(), "owner", "user", 4, true));
        doc.close();

        PDFDocument locked = PDFDocument.open(file.getAbsolutePath());
        assertTrue(locked.isPasswordRequired());
        assertTrue(locked.openWithPassword("user"));
        assertFalse(locked.isOwner());
        assertTrue(locked.hasPermission(4));
        assertFalse(locked.hasPermission(8));
        assertTrue(locked.openWithPassword("owner"));
        assertTrue(locked.isOwner());
    }

    @Test
    public void newDocumentWithImagePage() throws Exception {
        File jpeg = tmp.newFile("photo.jpg");
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PDFDocument doc = PDFDocument.newEmptyDocument();
        PDFPage page = doc.getPageAt(612f, 792f);
        assertTrue(page.insertImage(jpeg.getAbsolutePath(), new RectF(106, 246, 506, 446)));
        File saved = tmp.newFile("pictures.pdf");
        assertTrue(save(doc, saved));

        PDFDocument reopened = PDFDocument.open(saved.getAbsolutePath());
        assertEquals(1, reopened.getPageCount());
        RectF bounds = new RectF();
        assertTrue(reopened.getPage(1).captureImage(300, 300, bounds));
        assertEquals(106, bounds.left, 0.5f);
        assertEquals(446, bounds.bottom, 0.5f);
    }

    @Test
    public void compressMakesSmallerFile() throws Exception {
        File file = tmp.newFile("big.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.LETTER);
            doc.addPage(page);
            java.awt.image.BufferedImage noise = new java.awt.image.BufferedImage(600, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.util.Random random = new java.util.Random(1);
            for (int x = 0; x < 600; x++) {
                for (int y = 0; y < 600; y++) {
                    noise.setRGB(x, y, random.nextInt());
                }
            }
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.drawImage(org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory.createFromImage(doc, noise), 50, 50, 500, 500);
            }
            doc.save(file);
        }
        final String[] output = new String[1];
        PDFDocument.open(file.getAbsolutePath()).optimize(0, tmp.getRoot().getAbsolutePath() + "/", new PDFDocument.OptimizeCallback(0) {
            @Override
            public void onFinish(boolean success, String path, int size) {
                output[0] = success ? path : null;
                assertTrue(size > 100 * 1024);
            }
        });
        assertTrue(new File(output[0]).length() < file.length() / 2);
    }

    @Test
    public void reflowIntoScreenPages() throws Exception {
        PDFDocument doc = PDFDocument.open(makePdf("a.pdf", null).getAbsolutePath());
        PDFPageCache.getInstance().setDocument(doc);
        cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic reflow =
                new cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic(doc, 300, 400, new float[]{20, 20, 20, 20}, 1f, 1f);
        Bitmap screen = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.WHITE);
        assertEquals(cn.norvavio.moffice.pdf.core.reflow.ReflowViewLogic.RenderResult.RR_OK, reflow.renderCurrentPage(
                new cn.norvavio.moffice.pdf.core.reflow.ReflowCanvas(screen), editors.ads.pdffiles.ads.reader.display.ReadingTheme.DEFAULT));
        int dark = 0;
        for (int y = 20; y < 60; y++) {
            for (int x = 20; x < 200; x++) {
                dark += Color.red(screen.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("reflowed text drawn", dark > 20);
        assertFalse("both short pages flow into this one screen", reflow.hasNext());
        assertEquals(2, reflow.getCurrent().getEndPage());
    }
}
