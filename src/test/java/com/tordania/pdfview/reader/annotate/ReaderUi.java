package com.tordania.pdfview.reader.annotate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.PDFRenderView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens the reader as the app does and drives its views: taps, strokes on the page, pictures of the screen. */
final class ReaderUi {
    private ReaderUi() {
    }

    /** Two Letter pages, each with a line of text in the middle (about y 196 in the page view). */
    static File pdf(File file) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 28);
                    cs.newLineAtOffset(72, 400);
                    cs.showText("Hello annotated world " + (i + 1));
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    static PDFReader open(File file) throws Exception {
        com.tordania.pdfview.share.config.CacheDirs.getInstance(RuntimeEnvironment.getApplication()).initialize();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFReader.class).putExtra("FILEPATH", file.getPath());
        PDFReader reader = Robolectric.buildActivity(PDFReader.class, intent).setup().get();
        assertTrue("document shown", await(() -> find(reader, "Annotate") != null && pageView(reader) != null
                && pageView(reader).getWidth() > 0));
        return reader;
    }

    /**
     * The looper's work and a frame (16 ms of the clock). Frames wait for the clock: unpaused, a view that asks for
     * a frame on every frame (the loading spinner) would keep idle() busy for ever.
     */
    static void frame() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            frame();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 8; i++) {
            frame();
            Thread.sleep(40);
        }
        frame();
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) out.get(i);
                for (int j = 0; j < g.getChildCount(); j++) out.add(g.getChildAt(j));
            }
        }
        return out;
    }

    /** The shown view whose text or content description is this label. */
    static View find(Activity a, String label) {
        return find(a.getWindow().getDecorView(), label);
    }

    static View find(View root, String label) {
        for (View v : views(root)) {
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
            if (v.isShown() && t != null && label.contentEquals(t)) return v;
        }
        return null;
    }

    static void tap(Activity a, String label) throws InterruptedException {
        View v = find(a, label);
        assertNotNull(label, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static PDFRenderView pageView(Activity a) {
        for (View v : views(a.getWindow().getDecorView())) if (v instanceof PDFRenderView) return (PDFRenderView) v;
        return null;
    }

    /** A finger on the screen through the points (x, y pairs, in the view's pixels), sent to the window as a touch is. */
    static void stroke(View view, float... xy) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int i = 0; i < xy.length; i += 2) {
            xy[i] += at[0];
            xy[i + 1] += at[1];
        }
        View target = view.getRootView();
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        long down = t;
        for (int i = 2; i < xy.length; i += 2) {
            int steps = (int) Math.max(1, Math.hypot(xy[i] - xy[i - 2], xy[i + 1] - xy[i - 1]) / 6);
            for (int k = 1; k <= steps; k++) {
                t += 10;
                target.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE,
                        xy[i - 2] + (xy[i] - xy[i - 2]) * k / steps, xy[i - 1] + (xy[i + 1] - xy[i - 1]) * k / steps, 0));
            }
        }
        t += 20;
        target.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        settle();
    }

    /** A single tap on the view's point, confirmed once the double-tap time has passed. */
    static void tapAt(View view, float x, float y) throws InterruptedException {
        stroke(view, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        settle();
    }

    static Bitmap shot(Activity a, String png) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}
