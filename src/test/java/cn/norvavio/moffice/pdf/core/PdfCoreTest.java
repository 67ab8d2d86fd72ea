/*
 * The tests build PDFs, locking them with PDFBox when a password is given, and open them through
 * PDFDocument as the app does. A helper saves a document through PDFNativeSaver's create, start,
 * continue and destroy calls. One test checks the page count, page size, owner rights, password
 * handling and a format error. The other puts a JPEG on a new page, saves the document, opens it
 * again and reads the image's bounds back.
 */
package cn.norvavio.moffice.pdf.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import cn.norvavio.moffice.pdf.core.io.PDFNativeSaver;
import cn.norvavio.moffice.pdf.core.std.PDFDocument;
import cn.norvavio.moffice.pdf.core.std.PDFPage;

import com.tordania.pdfview.Ui;

import editors.ads.error.FileFormatException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The PDF core on its engine stand-in, called as the reader and the tools call it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfCoreTest {
    /**
     * Each test gets fresh files, which are deleted after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The storage folders that BaseApplication sets up at start. */
    @Before
    public void initStorage() {
        com.tordania.pdfview.share.config.CacheDirs.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).initialize();
    }

    /** Two Letter pages, locked with the user password when one is given. */
    private File makePdf(String name, String userPassword) throws Exception {
        // The file holds two Letter pages, "Page 1" and "Page 2".
        File file = Ui.pdf(tmp.newFile(name), 2);
        if (userPassword != null) {
            try (PDDocument doc = PDDocument.load(java.nio.file.Files.readAllBytes(file.toPath()))) {
                // The owner password differs and AccessPermission(0) grants nothing, so opening
                // with the user password is not owner access, as checked below.
                doc.protect(new StandardProtectionPolicy("owner", userPassword, new AccessPermission(0)));
                doc.save(file);
            }
        }
        return file;
    }

    private static boolean save(PDFDocument doc, File target) {
        PDFNativeSaver saver = new PDFNativeSaver();
        // Because of &&, continueSave runs only if startSave succeeded. destroySaver always runs,
        // so the handle is freed either way. A return of 100 counts as a finished save.
        long handle = saver.createSaver(doc.getNativeHandle(), false);
        boolean done = saver.startSave(handle, target.getAbsolutePath()) && saver.continueSave(handle, 100) == 100;
        saver.destroySaver(handle);
        return done;
    }

    @Test
    public void openPasswordsAndErrors() throws Exception {
        // The module must report 0 from initialize before documents are opened.
        assertEquals(0, new cn.norvavio.moffice.pdf.core.shared.PDFModuleMgr().initialize());
        PDFDocument doc = PDFDocument.open(makePdf("a.pdf", null).getAbsolutePath());
        assertEquals(2, doc.getPageCount());
        // Page numbers start at 1: the one-page document below is also read with getPage(1). A
        // Letter page measures 612 x 792 points.
        RectF size = doc.getPage(1).getPageSize();
        assertEquals(612f, size.width(), 0.01f);
        assertEquals(792f, size.height(), 0.01f);
        // An unencrypted file opens with owner rights.
        assertTrue(doc.isOwner());

        PDFDocument locked = PDFDocument.open(makePdf("locked.pdf", "user").getAbsolutePath());
        assertTrue(locked.isPasswordRequired());
        // A wrong password returns false and the document can still be unlocked after it.
        assertFalse(locked.openWithPassword("wrong"));
        assertTrue(locked.openWithPassword("user"));
        assertFalse(locked.isOwner());
        assertEquals(2, locked.getPageCount());

        File bad = tmp.newFile("bad.pdf");
        // Plain text with no PDF header must make open throw FileFormatException.
        new FileOutputStream(bad).write("not a pdf".getBytes());
        try {
            PDFDocument.open(bad.getAbsolutePath());
            // AssertionError is not caught below, so a successful open fails the test.
            throw new AssertionError("opened a broken file");
        } catch (FileFormatException expected) {
            assertNotNull(expected);
        }
    }

    @Test
    public void newDocumentWithImagePage() throws Exception {
        File jpeg = tmp.newFile("photo.jpg");
        // The photo has a 2:1 shape, the same as the 400 x 200 point target rect.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PDFDocument doc = PDFDocument.newEmptyDocument();
        PDFPage page = doc.getPageAt(612f, 792f);
        // The rect is centred across the page, since (612 - 400) / 2 = 106.
        assertTrue(page.insertImage(jpeg.getAbsolutePath(), new RectF(106, 246, 506, 446)));
        File saved = tmp.newFile("pictures.pdf");
        assertTrue(save(doc, saved));

        // The count of 1 shows that getPageAt made the new document's only page.
        PDFDocument reopened = PDFDocument.open(saved.getAbsolutePath());
        assertEquals(1, reopened.getPageCount());
        RectF bounds = new RectF();
        // The point (300, 300) lies inside the image rect (106..506, 246..446).
        assertTrue(reopened.getPage(1).captureImage(300, 300, bounds));
        // The bounds come back within half a point of the rect that was inserted, so the
        // coordinates survive the save and reopen unchanged.
        assertEquals(106, bounds.left, 0.5f);
        assertEquals(446, bounds.bottom, 0.5f);
    }
}
