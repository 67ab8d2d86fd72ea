package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.tordania.pdfview.reader.PDFReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** R14: text selected with a long press is shared from the selection menu as a picture card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextShareTest {
    /**
     * Each test writes its own PDF here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void selectedTextSharedAsCard() throws Exception {
        receiver("com.example.chat", "image/*");
        PDFReader reader = open(pdf(tmp.newFile("t.pdf"), "Hello annotated world", "Page 2"));
        longPress(pageView(), 60, 196);
        shot(reader.getWindow().getDecorView(), "textshare-sel.png");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("selection menu", menu != null && menu.isShowing());
        // The menu item is found by its id in the latest popup's content view.
        menu.getContentView().findViewById(-973).performClick();
        settle();
        // The card is ready once the selected word "Hello" appears on screen.
        waitFor("card with the text", () -> find("Hello") != null);
        shot(reader.getWindow().getDecorView(), "textshare-0.png");
        tap("Share");
        waitFor("share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull("chat app in the sheet", find(sheet.getWindow().getDecorView(), "com.example.chat.SendActivity"));
        tap(sheet.getWindow().getDecorView(), "com.example.chat.SendActivity");
        // The started intent wraps the actual send intent in EXTRA_INTENT.
        android.content.Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("sent", sent);
        android.content.Intent send = sent.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The card reaches the receiver as a stream Uri.
        android.net.Uri card = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("content", card.getScheme());
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeStream(reader.getContentResolver().openInputStream(card));
        // A height over 100 px shows a real picture was decoded, not an empty stream.
        assertTrue("card picture", picture != null && picture.getHeight() > 100);
    }

    @Test
    public void cardBackgroundsSwitch() throws Exception {
        PDFReader reader = open(pdf(tmp.newFile("b.pdf"), "Hello annotated world", "Page 2"));
        longPress(pageView(), 60, 196);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(-973).performClick();
        settle();
        String[] names = {"Yellow", "Black", "Blue"};
        // Colours pair with names by index: "Yellow" expects 0xFFFFE082.
        int[] colors = {0xFFFFE082, 0xFF212121, 0xFF2A7DF6};
        for (int i = 0; i < names.length; i++) {
            tap(names[i]);
            // The lambda reads no loop variable, so it can run while i changes.
            waitFor(names[i], () -> find("Hello") != null);
            View text = find("Hello");
            int[] at = new int[2];
            text.getLocationInWindow(at);
            android.graphics.Bitmap screen = shot(reader.getWindow().getDecorView(), "textshare-" + names[i] + ".png");
            // Samples 8 px left of and 4 px below the text's top-left corner, inside the card's
            // background. Comparing hex strings makes a failure show both colours, for example
            // ffffe082.
            assertEquals(names[i] + " card", Integer.toHexString(colors[i]), Integer.toHexString(screen.getPixel(at[0] - 8, at[1] + 4)));
        }
    }
}
