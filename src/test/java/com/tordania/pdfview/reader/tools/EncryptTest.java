package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.EditText;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R10: encrypt from the title bar's menu: an open password set on the file, changed, and removed. */
@RunWith(RobolectricTestRunner.class)
public class EncryptTest {
    private static boolean isEncrypted(File file) {
        try (PDDocument doc = PDDocument.load(file, "open1")) {
            return doc.isEncrypted();
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean opensWith(File file, String password) {
        try (PDDocument doc = PDDocument.load(file, password)) {
            return doc.getNumberOfPages() == 2;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void openPasswordSetFromTheMenuLocksTheFile() throws Exception {
        File source = Reader.pdf(new File(Reader.storage("Download"), "secret.pdf"), 2);
        PDFReader reader = Reader.open(source);
        Reader.menu(reader, R.string.pdf_encrypt_pdf_title);
        Reader.waitFor("encrypt form", () -> reader.findViewById(R.id.et_reading_password) != null);
        ((EditText) reader.findViewById(R.id.et_reading_password)).setText("open1");
        ((EditText) reader.findViewById(R.id.et_reading_confirm_password)).setText("open1");
        Reader.tap(reader.getString(R.string.pdf_encrypt_pdf_confirm_button));
        // The write runs on a worker under the loading spinner, whose endless animation a test looper never finishes.
        for (int i = 0; i < 100 && !isEncrypted(source); i++) Thread.sleep(50);
        try (PDDocument doc = PDDocument.load(source)) {
            fail("opened without its password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument doc = PDDocument.load(source, "open1")) {
            assertEquals(2, doc.getNumberOfPages());
        }
    }

    @Test
    public void passwordChangedThenRemovedFromTheMenu() throws Exception {
        File source = Reader.pdf(new File(Reader.storage("Download"), "locked.pdf"), 2);
        try (PDDocument doc = PDDocument.load(java.nio.file.Files.readAllBytes(source.toPath()))) {
            doc.protect(new StandardProtectionPolicy("", "old1", new AccessPermission()));
            doc.save(source);
        }
        PDFReader reader = Reader.open(source, "old1");
        // A locked file offers its switch and "Change password"; the form comes filled with the old password.
        Reader.menu(reader, R.string.pdf_encrypt_pdf_title);
        Reader.tap(reader.getString(R.string.pdf_encrypt_pdf_password_modify));
        Reader.waitFor("encrypt form", () -> reader.findViewById(R.id.et_reading_password) != null);
        assertEquals("old1", ((EditText) reader.findViewById(R.id.et_reading_password)).getText().toString());
        ((EditText) reader.findViewById(R.id.et_reading_password)).setText("fresh22");
        ((EditText) reader.findViewById(R.id.et_reading_confirm_password)).setText("fresh22");
        Reader.tap(reader.getString(R.string.pdf_encrypt_pdf_confirm_button));
        // Written under the loading spinner; then the reader opens the file again on the new password.
        Reader.waitFor("reopened", () -> !Reader.loading() && reader.findViewById(R.id.et_reading_password) == null && Reader.ready(reader));
        assertTrue("opens with the new password", opensWith(source, "fresh22"));
        assertFalse("opens with the old password", opensWith(source, "old1"));
        // Turning the switch off removes the password.
        Reader.menu(reader, R.string.pdf_encrypt_pdf_title);
        Reader.tap(reader.getString(R.string.pdf_encrypt_pdf_password_protection));
        Reader.waitFor("removed", () -> !Reader.loading() && opensWith(source, ""));
    }
}
