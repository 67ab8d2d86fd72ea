/*
 * Tests the picture menu that a long press on a page image opens. Both tests build a one-page PDF
 * with a single red picture and long-press it. One clicks the menu's own save item. The other
 * opens the preview fragment, long-clicks its image view and picks Save from the resulting dialog.
 * Both pass once the latest toast reads "Image saved to the gallery".
 */
package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.shell.imgpreview.ImgPreviewFragment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

/** R16: a long press on a picture of the page opens the picture menu; its preview saves the picture to the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewTest {
    /**
     * Each test writes its own PDF here, so file names may repeat between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One Letter page with a red 200 x 200 pt picture in its middle. */
    static File picturePdf(File f) throws Exception {
        // Worked position: Letter is 612 x 792 pt, and 206 + 100 = 306, 296 + 100 = 396, so the
        // picture's centre is the page centre.
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.LETTER);
            doc.addPage(page);
            BufferedImage red = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            // Every pixel gets the same colour, so any sampled point of the picture reads the
            // same.
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) red.setRGB(x, y, 0xE53935);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                // Drawn from lossless image data and scaled from 64 px to 200 pt.
                cs.drawImage(LosslessFactory.createFromImage(doc, red), 206, 296, 200, 200);
            }
            // Saved while the document is still open; the try block closes it afterwards.
            doc.save(f);
        }
        return f;
    }

    /** The menu's own Save tells what the media store did, as the preview's save does. */
    @Test
    public void pictureMenuSavesToGallery() throws Exception {
        PDFReader reader = open(picturePdf(tmp.newFile("m.pdf")));
        // The press point must fall on the picture as the page is laid out, or no picture menu
        // opens.
        longPress(pageView(), 154, 200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(-975).performClick();
        // Toast and its view are checked for null before their text is read; contentEquals
        // compares the text as a CharSequence.
        waitFor("saved to the gallery", () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "Image saved to the gallery".contentEquals(((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText()));
    }

    @Test
    public void picturePreviewSavesToGallery() throws Exception {
        PDFReader reader = open(picturePdf(tmp.newFile("p.pdf")));
        longPress(pageView(), 154, 200);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("picture menu", menu != null && menu.isShowing());
        menu.getContentView().findViewById(-977).performClick();
        // The preview fragment is added after the click, so the test polls the fragment list for
        // it.
        waitFor("preview", () -> reader.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImgPreviewFragment));
        settle();
        shot(reader.getWindow().getDecorView(), "imgpreview-0.png");
        // Takes the first KImageView in view order; get() throws if the preview shows none.
        View image = views(reader.getWindow().getDecorView()).stream()
                .filter(v -> v instanceof com.tordania.pdfview.share.ui.widgets.view.KImageView).findFirst().get();
        // The long click opens an actions dialog, which is then read as the latest dialog.
        image.performLongClick();
        settle();
        Dialog actions = ShadowDialog.getLatestDialog();
        find(actions.getWindow().getDecorView(), "Save").performClick();
        waitFor("saved to the gallery", () -> ShadowToast.getLatestToast() != null
                && "Image saved to the gallery".contentEquals(((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText()));
    }
}
