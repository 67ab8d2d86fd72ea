/*
 * Drives the reader's encrypt form from the title bar's menu and checks each result by loading the
 * file with PDFBox. One test sets an open password on a plain two-page file. The other test starts
 * from a file protected with "old1", changes the password to "fresh22", then turns protection off.
 * Helpers report whether a password opens the file, whether the loading spinner shows, and whether
 * the reader has reopened and takes taps again. The file is written off the main thread, so each
 * step polls the file or the views.
 */
package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleLoadView;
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
    /**
     * A plain file also loads with a password and reports false. A file that is half written, or
     * that is locked with another password, throws, and that also counts as false, so the polling
     * loop below keeps waiting.
     */
    private static boolean isEncrypted(File file) {
        try (PDDocument doc = PDDocument.load(file, "open1")) {
            return doc.isEncrypted();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when the password loads the file and the file has two pages, the count
     * both tests create. A wrong password, or a file that does not load, gives false.
     */
    private static boolean opensWith(File file, String password) {
        try (PDDocument doc = PDDocument.load(file, password)) {
            return doc.getNumberOfPages() == 2;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the loading spinner shows. */
    private static boolean loading() {
        return Ui.find((View) null, PDFCircleLoadView.class::isInstance) != null;
    }

    /** Whether the title bar's more button shows and takes taps. */
    private static boolean ready(PDFReader reader) {
        // A more button that is laid out but has no click listener yet does not count as ready.
        View more = Ui.find(reader.getString(R.string.pdf_toolbar_more));
        return more != null && more.hasOnClickListeners();
    }

    @Test
    public void openPasswordSetFromTheMenuLocksTheFile() throws Exception {
        File source = Ui.pdf(Ui.storage("Download/secret.pdf"), 2);
        PDFReader reader = Ui.open(source);
        Ui.tap(reader.getString(R.string.pdf_toolbar_more));
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_title));
        Ui.waitFor("encrypt form", () -> reader.findViewById(R.id.et_reading_password) != null);
        ((EditText) reader.findViewById(R.id.et_reading_password)).setText("open1");
        ((EditText) reader.findViewById(R.id.et_reading_confirm_password)).setText("open1");
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_confirm_button));
        // The write runs on a worker under the loading spinner, whose endless animation a test looper never finishes.
        for (int i = 0; i < 100 && !isEncrypted(source); i++) Thread.sleep(50);
        // Loading with no password must throw InvalidPasswordException. Any other exception is not
        // caught, so it fails the test.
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
        File source = Ui.pdf(Ui.storage("Download/locked.pdf"), 2);
        // Loading from bytes leaves no open handle on the file, so save can overwrite it in place.
        try (PDDocument doc = PDDocument.load(java.nio.file.Files.readAllBytes(source.toPath()))) {
            // The owner password is empty and the user password is "old1", so "old1" is what
            // opening the file needs.
            doc.protect(new StandardProtectionPolicy("", "old1", new AccessPermission()));
            doc.save(source);
        }
        PDFReader reader = Ui.open(source, "old1");
        // A locked file offers its switch and "Change password"; the form comes filled with the old password.
        Ui.tap(reader.getString(R.string.pdf_toolbar_more));
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_title));
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_password_modify));
        Ui.waitFor("encrypt form", () -> reader.findViewById(R.id.et_reading_password) != null);
        // The change form must come prefilled with the password the file was opened with.
        assertEquals("old1", ((EditText) reader.findViewById(R.id.et_reading_password)).getText().toString());
        ((EditText) reader.findViewById(R.id.et_reading_password)).setText("fresh22");
        ((EditText) reader.findViewById(R.id.et_reading_confirm_password)).setText("fresh22");
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_confirm_button));
        // Written under the loading spinner; then the reader opens the file again on the new password.
        Ui.waitFor("reopened", () -> !loading() && reader.findViewById(R.id.et_reading_password) == null && ready(reader));
        assertTrue("opens with the new password", opensWith(source, "fresh22"));
        assertFalse("opens with the old password", opensWith(source, "old1"));
        // Turning the switch off removes the password.
        Ui.tap(reader.getString(R.string.pdf_toolbar_more));
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_title));
        // Tapping the protection switch turns it off, and that removes the password.
        Ui.tap(reader.getString(R.string.pdf_encrypt_pdf_password_protection));
        // Removal is done once the spinner is gone and an empty password loads both pages.
        Ui.waitFor("removed", () -> !loading() && opensWith(source, ""));
    }
}
