package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.widget.EditText;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R10: encrypt from the title bar's menu: an open password set on the file. */
@RunWith(RobolectricTestRunner.class)
public class EncryptTest {
    private static boolean isEncrypted(File file) {
        try (PDDocument doc = PDDocument.load(file, "open1")) {
            return doc.isEncrypted();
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
}
