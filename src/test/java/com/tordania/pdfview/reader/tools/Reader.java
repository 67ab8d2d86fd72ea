package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the reader-tool tests: a PDF made with PDFBox, the reader opened on it, taps on its menus. */
final class Reader {
    private Reader() {
    }

    /** A folder of the mounted external storage, with storage access granted as on a device. */
    static File storage(String folder) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return dir;
    }

    /** Pages of text ("Page 1", ...), made with PDFBox. */
    static File pdf(File file, int pages) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            doc.getDocumentInformation().setAuthor("PDF Reader Tests");
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 24);
                    cs.newLineAtOffset(72, 700);
                    cs.showText("Page " + i);
                    cs.endText();
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                doc.save(out);
            }
        }
        return file;
    }

    /**
     * Robolectric quits every background looper after a test, while the engine keeps its one save
     * thread for the life of the process; a fresh process starts without it.
     */
    static void freshProcess() throws ReflectiveOperationException {
        java.lang.reflect.Field f = Class.forName("cn.norvavio.moffice.pdf.core.io.SaveHandlerThread").getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Opens the reader as the app does (FILEPATH extra) and waits until the document shows. */
    static PDFReader open(File file) throws Exception {
        return open(file, null);
    }

    /** The same, typing the password into the reader's prompt when one is given. */
    static PDFReader open(File file, String password) throws Exception {
        freshProcess();
        com.tordania.pdfview.share.config.CacheDirs.getInstance(RuntimeEnvironment.getApplication()).initialize();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFReader.class).putExtra("FILEPATH", file.getPath());
        PDFReader reader = Robolectric.buildActivity(PDFReader.class, intent).setup().get();
        if (password != null) {
            waitFor("password prompt", () -> field() != null);
            field().setText(password);
            tap(reader.getString(android.R.string.ok));
        }
        waitFor("title bar", () -> ready(reader));
        return reader;
    }

    /** Whether the title bar's more button shows and takes taps. */
    static boolean ready(PDFReader reader) {
        View more = described(reader.getWindow().getDecorView(), reader.getString(R.string.pdf_toolbar_more));
        return more != null && more.hasOnClickListeners();
    }

    /**
     * Waits until cond holds, a frame (16 ms of the clock) at a time, frames paused in between: the
     * loading spinner asks for a frame on every frame, and idle() runs frames for as long as one is
     * due, so it would never come back while the spinner shows.
     */
    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                if (cond.getAsBoolean()) return;
                Thread.sleep(20);
            }
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
        fail("timed out waiting for " + what);
    }

    /** Whether the loading spinner shows in any window. */
    static boolean loading() {
        for (View root : windows()) {
            List<View> all = new ArrayList<>();
            views(root, all);
            for (View v : all) if (v instanceof com.tordania.pdfview.share.ui.widgets.view.progress.PDFCircleLoadView && v.isShown()) return true;
        }
        return false;
    }

    static void views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static View described(View root, String description) {
        List<View> all = new ArrayList<>();
        views(root, all);
        for (View v : all) if (v.isShown() && description.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) return v;
        return null;
    }

    /** The shown view with this text in any window (activity, dialogs, popups). */
    static TextView text(String text) {
        for (View root : windows()) {
            List<View> all = new ArrayList<>();
            views(root, all);
            for (View v : all) {
                if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
            }
        }
        return null;
    }

    /** Root views of every window, newest last. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text field of the newest window that has one. */
    static android.widget.EditText field() {
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            List<View> all = new ArrayList<>();
            views(roots.get(w), all);
            for (View v : all) if (v instanceof android.widget.EditText && v.isShown()) return (android.widget.EditText) v;
        }
        return null;
    }

    /** Taps the text, or the row holding it when the text itself takes no clicks. */
    static void tap(String text) throws InterruptedException {
        waitFor(text, () -> text(text) != null);
        View v = text(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        waitFor("tap", () -> true);
    }

    /** Opens the title bar's more menu and picks an item, as a user does. */
    static void menu(PDFReader reader, int item) throws InterruptedException {
        View more = described(reader.getWindow().getDecorView(), reader.getString(R.string.pdf_toolbar_more));
        assertNotNull("more button", more);
        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(reader.getString(item));
    }
}
