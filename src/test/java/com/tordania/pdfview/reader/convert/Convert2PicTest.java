package com.tordania.pdfview.reader.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** R13: PDF to images from the reader (long picture, one image per page), page select, thumbnails that jump. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Convert2PicTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;

    private File pdf() throws Exception {
        return pdf(2);
    }

    /** Letter pages: odd pages black in their top half, even pages black in their bottom half. */
    private File pdf(int pages) throws Exception {
        File file = tmp.newFile("doc.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.addRect(72, i % 2 == 0 ? 396 : 72, 468, 324);
                    cs.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Page image drawn black in its top half (page 1) or bottom half (page 2), white in the other. */
    private static void assertPage(int page, Bitmap b, int top, int height) {
        boolean first = page == 1;
        assertEquals("page " + page + " top", first ? Color.BLACK : Color.WHITE, b.getPixel(b.getWidth() / 2, top + height / 4));
        assertEquals("page " + page + " bottom", first ? Color.WHITE : Color.BLACK, b.getPixel(b.getWidth() / 2, top + height * 3 / 4));
    }

    /** The reader opened as ToolFragment's navigator opens it: straight into the convert module. */
    private PDFReader convert(File pdf) throws Exception {
        app = Ui.app();
        Ui.receiver("com.example.gallery", "image/*");
        Intent intent = new Intent(app, PDFReader.class).putExtra("FILEPATH", pdf.getPath())
                .putExtra("should_open_convert_pic_module", true).putExtra("should_finish_activity", true);
        return Ui.start(PDFReader.class, intent);
    }

    @Test
    public void sharesALongPictureAndOnePicturePerPage() throws Exception {
        PDFReader reader = convert(pdf());
        output(reader, "Long picture");
        Ui.tap("Share (2)");
        List<Bitmap> longPic = sent();
        assertEquals(1, longPic.size());
        Bitmap b = longPic.get(0);
        // 900 px wide: the two pages one under the other (page height by Letter's ratio), then the QR card.
        int pageHeight = 900 * 792 / 612;
        assertEquals(900, b.getWidth());
        assertTrue(b.getHeight() > 2 * pageHeight);
        assertPage(1, b, 0, pageHeight);
        assertPage(2, b, pageHeight, pageHeight);
        assertTrue("QR card", dark(b, 2 * pageHeight, b.getHeight()));

        output(reader, "Picture per page");
        Ui.tap("Share (2)");
        List<Bitmap> pages = sent();
        assertEquals(2, pages.size());
        for (int i = 0; i < 2; i++) {
            Bitmap p = pages.get(i);
            assertEquals(612f / 792, (float) p.getWidth() / p.getHeight(), 0.02);
            assertPage(i + 1, p, 0, p.getHeight());
        }
    }

    /** The card's switches show both on, as the card is; the none template has no picture; template 2 (dark) draws its header above the pages. */
    @Test
    public void templateTwoDrawsItsHeader() throws Exception {
        PDFReader reader = convert(pdf());
        output(reader, "Long picture");
        Ui.tap("Card");
        assertTrue(((Switch) reader.findViewById(R.id.sw_qr_code)).isChecked());
        assertTrue(((Switch) reader.findViewById(R.id.sw_card_word)).isChecked());
        Ui.tap("Template");
        assertNull("the none template shows no other template's picture",
                ((ViewGroup) reader.findViewById(R.id.rv_model)).getChildAt(0).findViewById(R.id.iv_model_image).getBackground());
        ((ViewGroup) reader.findViewById(R.id.rv_model)).getChildAt(2).findViewById(R.id.iv_model_image).performClick();
        Ui.tap("Share (2)");
        Bitmap b = sent().get(0);
        // The 360 x 120 header scaled to the 900 px width: about 300 px of the template's #2B2B2B (decoded as RGB 565), then page 1.
        for (int y : new int[] {0, 290}) assertEquals(0x2B, Color.green(b.getPixel(450, y)), 4);
        assertPage(1, b, 300, 900 * 792 / 612);
    }

    /** Select pages, then page 2 alone on the page-select screen, back to the preview: only page 2 is sent. */
    @Test
    public void pageSelectKeepsTheChosenPage() throws Exception {
        PDFReader reader = convert(pdf());
        Ui.tap("Select pages");
        Ui.waitFor("two pages", () -> all(reader, R.id.rl_thumbnail_item).size() == 2);
        all(reader, R.id.rl_thumbnail_item).get(1).performClick();
        see(reader, "Page 2");

        Ui.tap("Select all");
        see(reader, "Share (0)");
        View pageCheck = ((ViewGroup) reader.findViewById(R.id.preview_title_bar)).getChildAt(2);
        pageCheck.performClick();
        see(reader, "Share (1)");

        Ui.tap("Preview");
        see(reader, "Select pages");
        output(reader, "Picture per page");
        Ui.tap("Share (1)");
        List<Bitmap> pages = sent();
        assertEquals(1, pages.size());
        assertPage(2, pages.get(0), 0, pages.get(0).getHeight());
    }

    /** The reader's title-bar "Thumbnails": tapping page 2 closes them and the reader shows page 2. */
    @Test
    public void thumbnailJumpsToThePage() throws Exception {
        PDFReader reader = Ui.open(pdf());
        see(reader, "1/2");
        Ui.tap(reader.getString(R.string.pdf_toolbar_more));
        Ui.tap(reader.getString(R.string.pdf_title_bar_thumbnail));
        Ui.waitFor("two thumbnails", () -> all(reader, R.id.tv_pagenum).size() == 2);
        Ui.tap(all(reader, R.id.tv_pagenum).get(1), "2");
        see(reader, "2/2");
        assertTrue(all(reader, R.id.tv_pagenum).isEmpty());
    }

    /**
     * A long picture is capped in height (31800 px on this heap, less 1500): of 30 Letter pages at
     * 1146 px each it takes the first 26, and "Select all" warns; one picture per page takes all 30.
     */
    @Test
    public void aLongPictureTakesOnlyThePagesItsHeightHolds() throws Exception {
        PDFReader reader = convert(pdf(30));
        output(reader, "Long picture");
        Ui.tap("Select pages");
        see(reader, "Share (26)");
        Ui.tap("Select all");
        see(reader, "Share (26)");
        assertEquals(reader.getString(R.string.pdf_shell_long_pic_limited), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        reader.onBackPressed();

        output(reader, "Picture per page");
        Ui.tap("Select pages");
        see(reader, "Share (26)");
        Ui.tap("Select all");
        see(reader, "Share (30)");
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static boolean dark(Bitmap b, int from, int to) {
        for (int y = from; y < to; y++) {
            for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == Color.BLACK) return true;
        }
        return false;
    }

    /** Waits for the share sheet, picks the gallery, and decodes the images the gallery receives. */
    private List<Bitmap> sent() throws Exception {
        Ui.waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Ui.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "com.example.gallery.SendActivity");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing sent", chooser);
        Intent send = chooser.hasExtra(Intent.EXTRA_INTENT) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        List<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND.equals(send.getAction())) uris.add(send.getParcelableExtra(Intent.EXTRA_STREAM));
        else uris.addAll(send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        List<Bitmap> out = new ArrayList<>();
        for (Uri uri : uris) {
            try (InputStream in = app.getContentResolver().openInputStream(uri)) {
                out.add(BitmapFactory.decodeStream(in));
            }
        }
        return out;
    }

    // ---- the user's eyes

    static List<View> all(Activity a, int id) {
        List<View> out = new ArrayList<>();
        for (View v : Ui.views(a.getWindow().getDecorView())) if (v.isShown() && v.getId() == id) out.add(v);
        return out;
    }

    /** Waits until the activity shows the text. */
    static void see(Activity a, String text) throws Exception {
        Ui.await(a.getWindow().getDecorView(), text);
    }

    /** Picks the output ("Long picture" or "Picture per page") in the popup under the current one's label. */
    static void output(Activity a, String mode) throws Exception {
        View root = a.getWindow().getDecorView();
        Ui.waitFor("the output's label", () -> Ui.find(root, "Long picture") != null || Ui.find(root, "Picture per page") != null);
        if (Ui.find(root, mode) != null) return;
        Ui.tap(root, mode.startsWith("Long") ? "Picture per page" : "Long picture");
        Ui.tap(mode);
        Ui.await(root, mode);
    }
}
