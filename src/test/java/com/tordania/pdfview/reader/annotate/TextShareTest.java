package com.tordania.pdfview.reader.annotate;

import static com.tordania.pdfview.reader.annotate.ReaderUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordania.pdfview.reader.PDFReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** R14: text selected with a long press is shared from the selection menu as a picture card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextShareTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A finger held on the point until the long press fires, then lifted. */
    static void longPress(View view, float x, float y) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + at[0], y + at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t - 700, t, MotionEvent.ACTION_UP, x + at[0], y + at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }

    @Test
    public void selectedTextSharedAsCard() throws Exception {
        android.content.ComponentName app = new android.content.ComponentName("com.example.chat", "com.example.chat.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        android.content.IntentFilter images = new android.content.IntentFilter(android.content.Intent.ACTION_SEND);
        images.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, images);
        PDFReader reader = open(pdf(tmp.newFile("t.pdf")));
        longPress(pageView(reader), 60, 196);
        shot(reader, "textshare-sel.png");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("selection menu", menu != null && menu.isShowing());
        menu.getContentView().findViewById(-973).performClick();
        settle();
        assertTrue("card with the text", await(() -> find(reader, "Hello") != null));
        shot(reader, "textshare-0.png");
        tap(reader, "Share");
        assertTrue("share sheet", await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View target = views(sheet.getWindow().getDecorView()).stream().filter(v -> v instanceof TextView && v.isShown()
                && ((TextView) v).getText().toString().contains("chat")).findFirst().orElse(null);
        assertNotNull("chat app in the sheet", target);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        settle();
        android.content.Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("sent", sent);
        android.content.Intent send = sent.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        android.net.Uri card = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("content", card.getScheme());
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeStream(reader.getContentResolver().openInputStream(card));
        assertTrue("card picture", picture != null && picture.getHeight() > 100);
    }

    @Test
    public void cardBackgroundsSwitch() throws Exception {
        PDFReader reader = open(pdf(tmp.newFile("b.pdf")));
        longPress(pageView(reader), 60, 196);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(-973).performClick();
        settle();
        String[] names = {"Yellow", "Black", "Blue"};
        int[] colors = {0xFFFFE082, 0xFF212121, 0xFF2A7DF6};
        for (int i = 0; i < names.length; i++) {
            tap(reader, names[i]);
            assertTrue(names[i], await(() -> find(reader, "Hello") != null));
            View text = find(reader, "Hello");
            int[] at = new int[2];
            text.getLocationInWindow(at);
            android.graphics.Bitmap screen = shot(reader, "textshare-" + names[i] + ".png");
            assertEquals(names[i] + " card", Integer.toHexString(colors[i]), Integer.toHexString(screen.getPixel(at[0] - 8, at[1] + 4)));
        }
    }
}
