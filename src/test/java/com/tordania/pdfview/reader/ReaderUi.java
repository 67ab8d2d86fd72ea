package com.tordania.pdfview.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** What the reader job tests share: a text PDF with an outline, the opened reader, waits and taps. */
final class ReaderUi {
    /** One Letter page per text, the text in large type mid-page; an outline entry "Chapter n" per page. */
    static File pdf(File file, String... pageTexts) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            for (int i = 0; i < pageTexts.length; i++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 48);
                    cs.newLineAtOffset(72, 400);
                    cs.showText(pageTexts[i]);
                    cs.endText();
                }
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle("Chapter " + (i + 1));
                PDPageFitDestination dest = new PDPageFitDestination();
                dest.setPage(page);
                item.setDestination(dest);
                outline.addLast(item);
            }
            doc.getDocumentCatalog().setDocumentOutline(outline);
            try (FileOutputStream out = new FileOutputStream(file)) {
                doc.save(out);
            }
        }
        return file;
    }

    static PDFReader open(File pdf) throws Exception {
        com.tordania.pdfview.share.config.CacheDirs.getInstance(RuntimeEnvironment.getApplication()).initialize();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFReader.class).putExtra("FILEPATH", pdf.getPath());
        PDFReader reader = Robolectric.buildActivity(PDFReader.class, intent).setup().get();
        shown = reader;
        if (!await(() -> shows(reader, Pattern.compile("\\b1\\s*/\\s*\\d")) != null)) throw new AssertionError("document not shown");
        return reader;
    }

    static PDFRenderView_Logic renderView() {
        return OverlayManager.getInstance().getOverlay().getRenderLogic();
    }

    private static Activity shown;

    /** One frame: 20 ms of the looper's work, then the window drawn as a device draws it (animated views advance in draw). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        View root = shown.getWindow().getDecorView();
        if (root.getWidth() > 0) root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Runs frames until the condition holds; the engine works on its own threads. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            frame();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(40);
        }
        return false;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            frame();
            Thread.sleep(40);
        }
    }

    /** The shown text view whose text matches, in the activity's window. */
    static TextView shows(Activity a, Pattern p) {
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && p.matcher(((TextView) v).getText()).find());
    }

    /** The shown view described (contentDescription) or labelled with this text. */
    static View labelled(View root, String text) {
        return find(root, v -> text.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())
                || v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static void tap(Activity a, int stringRes) throws InterruptedException {
        tap(a.getWindow().getDecorView(), a.getString(stringRes));
    }

    static void tap(View root, String text) throws InterruptedException {
        await(() -> labelled(root, text) != null);
        View v = labelled(root, text);
        if (v == null) throw new AssertionError("no view " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** A finger put down on the first point (window pixels, x y pairs), moved through the others 10 ms apart and lifted. */
    static void drag(Activity a, float... xy) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 5L * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 5L * xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        settle();
    }

    interface Match { boolean test(View v); }

    static <T extends View> T find(View root, Match m) {
        if (root.isShown() && m.test(root)) {
            @SuppressWarnings("unchecked") T t = (T) root;
            return t;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), m);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The window drawn into a bitmap, saved under target/ for a look. */
    static Bitmap draw(Activity a, String png) throws Exception {
        return draw(a.getWindow().getDecorView(), png);
    }

    static Bitmap draw(View root, String png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}
