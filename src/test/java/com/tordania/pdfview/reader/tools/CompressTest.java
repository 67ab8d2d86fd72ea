package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import com.tordania.pdfview.share.config.CacheDirs;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** R9: compress from the reader's tool sheet, with the size estimate, then save the smaller copy and share it. */
@RunWith(RobolectricTestRunner.class)
public class CompressTest {
    /** One page holding a large losslessly stored photo-like image, which compression re-encodes. */
    private static File photoPdf(File file) throws Exception {
        BufferedImage image = new BufferedImage(700, 700, BufferedImage.TYPE_INT_RGB);
        // Seeded noise is the same every run and doesn't compress losslessly: about 700 * 700 * 3
        // = 1,470,000 bytes of pixels.
        Random random = new Random(1);
        for (int y = 0; y < 700; y++) for (int x = 0; x < 700; x++) image.setRGB(x, y, random.nextInt(0x1000000));
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            PDImageXObject picture = LosslessFactory.createFromImage(doc, image);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                // Drawn at 500 x 500 pt; the image keeps its 700 x 700 pixels for compression to
                // cut.
                cs.drawImage(picture, 50, 100, 500, 500);
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void compressShowsTheEstimateAndSavesTheSmallerCopy() throws Exception {
        Ui.receiver("com.example.notes", "application/pdf");
        File source = photoPdf(Ui.storage("Download/photo.pdf"));
        PDFReader reader = Ui.open(source);
        Ui.tap(reader.getString(R.string.main_tool));
        Ui.tap(reader.getString(R.string.pdf_compress_begin));
        // the estimate is labelled as what its figure is: the bytes that the copy saves
        Ui.waitFor("estimate", () -> Ui.find("Estimated saving") != null);
        android.view.ViewGroup estimate = (android.view.ViewGroup) Ui.find("Estimated saving").getParent();
        String figure = ((android.widget.TextView) estimate.getChildAt(1)).getText().toString();
        // The copy is expected at exactly this name; a change in naming has to be made here too.
        File out = new File(CacheDirs.getAppDirPath() + "wps compress/photo0_Normal_quality.pdf");
        Ui.tap(reader.getString(R.string.pdf_compress_save));
        // Saved: the copy is there, and Open and Share take the place of Save.
        Ui.waitFor("saved", () -> out.length() > 0 && Ui.find(reader.getString(R.string.pdf_compress_save)) == null
                && Ui.find(reader.getString(R.string.pdf_compress_open)) != null);
        // At least 102400 bytes (100 KB) smaller, not just smaller.
        assertTrue(out.length() + " < " + source.length(), out.length() < source.length() - 102400);
        // The shown estimate must equal the real saving, source minus copy, formatted by the same
        // helper.
        assertEquals(editors.ads.crypto.FileCopier.formatSize(source.length() - out.length()), figure);
        try (PDDocument doc = PDDocument.load(out)) {
            assertEquals(1, doc.getNumberOfPages());
        }
        // Share: the app's share list, then the saved copy sent to the app picked in it
        Ui.tap(reader.getString(R.string.public_share));
        Ui.tap("com.example.notes.SendActivity");
        Intent send = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        send = send.hasExtra(Intent.EXTRA_INTENT) ? send.getParcelableExtra(Intent.EXTRA_INTENT) : send;
        assertEquals("com.example.notes", send.getComponent().getPackageName());
        try (java.io.InputStream in = reader.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // Same byte count as the saved copy, so the file sent is that copy.
            assertEquals(out.length(), in.readAllBytes().length);
        }
    }
}
