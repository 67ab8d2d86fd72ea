package com.tordania.pdfview;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.document.model.RecentRecord;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import com.tordania.pdfview.document.shares.ShareActionActivity;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.reader.PDFRenderView;
import com.tordania.pdfview.share.config.CacheDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.PatternSyntaxException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** What the tests share, done as a user does it: the device, PDFs, the reader opened, waits, views found, taps, touches, pictures of the screen. */
public final class Ui {
    private Ui() {
    }

    /** Mounted shared storage holding Android/data/<package>, as on a phone, the storage permission granted, the app's folders set up as at its start. */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        String files = app.getExternalFilesDir(null).getPath();
        // The storage root is the part of the files path before "/Android/data/". For example,
        // ".../sdcard/Android/data/pkg/files" gives ".../sdcard". A path without that segment
        // throws here.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(files.substring(0, files.indexOf("/Android/data/"))));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Storage is mounted and permission granted first, so the folders are set up on the same
        // device state the app sees at start.
        CacheDirs.getInstance(app).initialize();
        return app;
    }

    /** A file of that storage, its folders made. */
    public static File storage(String path) {
        app();
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Parent folders are made so the caller can write the file at once.
        file.getParentFile().mkdirs();
        return file;
    }

    /** A Letter page for each text, the text in 48 pt across the page's middle (y 400 pt), made with PDFBox. */
    public static File pdf(File file, String... pageTexts) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            doc.getDocumentInformation().setAuthor("PDF Reader Tests");
            for (String text : pageTexts) {
                // Letter is 612 x 792 pt, so y 400 is about the middle from the bottom edge, and x
                // 72 is one inch in. No texts saves a document with no pages.
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 48);
                    cs.newLineAtOffset(72, 400);
                    cs.showText(text);
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Pages "Page 1" to "Page n". */
    public static File pdf(File file, int pages) throws Exception {
        String[] texts = new String[pages];
        // Numbering starts at 1, matching page numbers. Zero pages gives an empty document.
        for (int i = 0; i < pages; i++) texts[i] = "Page " + (i + 1);
        return pdf(file, texts);
    }

    /** Another app that takes files of this type sent to it (one or several), as pkg.SendActivity. */
    public static void receiver(String pkg, String type) throws Exception {
        ComponentName target = new ComponentName(pkg, pkg + ".SendActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(target);
        for (String action : new String[] {Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE}) {
            IntentFilter filter = new IntentFilter(action);
            // CATEGORY_DEFAULT is needed because implicit intents passed to startActivity resolve
            // only to filters with that category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType(type);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(target, filter);
        }
    }

    /**
     * Weak keys, so activities that were never closed do not stay reachable from here across
     * tests.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new WeakHashMap<>();

    /** Starts the activity as the system does. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Ends a finished activity as the system does (its windows close with it, not in the next test). */
    public static void close(Activity activity) {
        // Only for activities started through start, and only once: any other activity gets null
        // from the map and throws.
        controllers.remove(activity).pause().stop().destroy();
    }

    /** Starts the activity of this type that was last asked for by startActivity. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        do {
            // Intents of other types are taken off the queue and lost. If none of the wanted type
            // is there, the null intent throws.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }

    /** The activities asked for since the last look, in order. */
    public static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        // Drains the queue, so a later call sees only activities asked for after this one.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    public static Intent startedOf(List<Intent> intents, Class<?> type) {
        for (Intent i : intents) {
            // Intents with no component, such as system requests, are skipped.
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + intents);
    }

    /** The file's action sheet, as a long press on the file opens it. */
    public static ShareActionActivity sheet(File file) {
        // ARouter is set up before the launch so the sheet's routing has an instance.
        ARouter.init(RuntimeEnvironment.getApplication());
        ShareActionActivity.launch(RuntimeEnvironment.getApplication(), file.getPath(), file.length(), null, false);
        return next(ShareActionActivity.class);
    }

    /**
     * Opens the reader as the app does (the FILEPATH extra), types the password into its prompt when one is given,
     * and waits until the document shows.
     */
    public static PDFReader open(File file, String password) throws Exception {
        Application app = app();
        // Robolectric quits every background looper after a test, while the engine keeps its one save thread for the
        // life of the process; a fresh process starts without it.
        java.lang.reflect.Field saver = Class.forName("cn.norvavio.moffice.pdf.core.io.SaveHandlerThread").getDeclaredField("instance");
        saver.setAccessible(true);
        // Clearing the field makes the engine create its save thread anew, on a looper that is
        // alive in this test.
        saver.set(null, null);
        PDFReader reader = start(PDFReader.class, new Intent(app, PDFReader.class).putExtra("FILEPATH", file.getPath()));
        if (password != null) {
            waitFor("password prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            confirm(password);
        }
        // The page view laid out and a page counter such as "1/2" on screen mean the document is
        // shown.
        waitFor("the document", () -> pageView() != null && pageView().getWidth() > 0 && find("\\d+/\\d+") != null);
        return reader;
    }

    public static PDFReader open(File file) throws Exception {
        return open(file, null);
    }

    /** The reader's page view. */
    public static PDFRenderView pageView() {
        return find((View) null, PDFRenderView.class::isInstance);
    }

    /**
     * One frame: 16 ms of the clock with the choreographer paused (the loading spinner asks for a frame on every
     * frame, so its frames wait for the clock), the clock moving on a millisecond at a time while tasks are due, as a
     * device's does (the reader's fling posts itself again at once until its time is up); then each activity and
     * dialog window drawn as a device draws it (scrolls and animations move on in draw). Popups are not drawn: the
     * selection magnifier that a tap on a highlight opens, drawn, breaks the next test's reader start.
     */
    private static void frame() {
        long end = SystemClock.uptimeMillis() + 16;
        // An async handler posts without waiting for sync barriers, so the clock task runs even
        // while a traversal is pending.
        Handler main = Handler.createAsync(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                // Stops once the 16 ms are up and no task is due: none is queued, or the next is
                // still in the future. Until then the clock moves 1 ms and the check is posted
                // again.
                if (SystemClock.uptimeMillis() >= end && (next.isZero() || next.toMillis() > SystemClock.uptimeMillis())) return;
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                main.post(this);
            }
        });
        ShadowChoreographer.setPaused(true);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        } finally {
            // Restored in finally, so a failure does not leave the choreographer paused for later
            // tests.
            ShadowChoreographer.setPaused(false);
        }
        for (View w : windows()) {
            // Unlaid windows are skipped, since a zero-size bitmap cannot be created. Popup
            // windows are recognised by their decor class being nested in PopupWindow.
            if (w.getWidth() > 0 && w.getClass().getEnclosingClass() != PopupWindow.class) w.draw(new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Runs frames until the condition holds (the app's own threads work in real time between them). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 600 frames, each followed by 20 ms of real sleep: at least 12 s of real time
        // before it times out.
        for (int i = 0; i < 600; i++) {
            frame();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Lets this much of the clock pass, a frame at a time. */
    public static void idle(long ms) throws InterruptedException {
        // One frame per 16 ms asked, rounded up. For example, 400 ms gives 25 frames and 625 ms of
        // real sleep. Zero or less runs none.
        for (long t = 0; t < ms; t += 16) {
            frame();
            Thread.sleep(25);
        }
    }

    /** The pause after a tap: 400 ms of the clock (past the double-tap timeout), over half a second of real time. */
    public static void settle() throws InterruptedException {
        idle(400);
    }

    /** Root views of every window (activities, dialogs, popups), newest last. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // A copy, so windows opening or closing while the caller loops do not change the list
            // under it.
            return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view and all under it, parents first. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        // The list grows while it is read, giving breadth-first order, parents before children.
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) out.get(i)).getChildCount(); j++) out.add(((ViewGroup) out.get(i)).getChildAt(j));
            }
        }
        return out;
    }

    /** The first shown view under root that matches; with no root, in every window, newest first. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Predicate<View> match) {
        List<View> roots = root != null ? List.of(root) : windows();
        // Windows are searched newest first, so an open dialog wins over the activity beneath it.
        for (int w = roots.size() - 1; w >= 0; w--) {
            // The unchecked cast shows up as a ClassCastException at the caller when the match is
            // of another type.
            for (View v : views(roots.get(w))) if (v.isShown() && match.test(v)) return (T) v;
        }
        return null;
    }

    /** The shown view whose text or content description is the label, or matches it whole as a pattern. */
    public static <T extends View> T find(View root, String label) {
        return find(root, v -> is(v instanceof TextView ? ((TextView) v).getText() : null, label) || is(v.getContentDescription(), label));
    }

    public static <T extends View> T find(String label) {
        return find(null, label);
    }

    private static boolean is(CharSequence text, String label) {
        try {
            // The exact comparison comes first, so labels holding pattern characters still match
            // literally. Otherwise the whole text must match the pattern.
            return text != null && (label.contentEquals(text) || text.toString().matches(label));
        } catch (PatternSyntaxException plain) {
            // A label that is not a valid pattern can only match literally.
            return false;
        }
    }

    /** The view with the label, once it shows. */
    public static <T extends View> T await(View root, String label) throws InterruptedException {
        waitFor(label, () -> find(root, label) != null);
        return find(root, label);
    }

    /** Taps the label, or what holds it when the label itself takes no taps; with no root, in the newest window that shows it. */
    public static void tap(View root, String label) throws InterruptedException {
        View v = await(root, label);
        while (!v.hasOnClickListeners() && !(v instanceof Checkable && v.isClickable()) && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    public static void tap(String label) throws InterruptedException {
        tap(null, label);
    }

    /** Long-presses the label, or what holds it. */
    public static void hold(View root, String label) throws InterruptedException {
        View v = await(root, label);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** Types the input (when given) into the newest dialog's field and presses its positive button. */
    public static void confirm(String input) throws InterruptedException {
        // Settles first so the dialog has appeared. The newest dialog must be an AlertDialog.
        settle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog, breadth-first, gets the input.
        if (input != null) ((EditText) find(d.getWindow().getDecorView(), EditText.class::isInstance)).setText(input);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A finger put on the view at the first point (x y pairs, in the view's pixels), moved through the others and lifted; the window gets the events as a touch's. */
    public static void stroke(View view, float... xy) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis(), t = down;
        // Points are offset by the view's place in the window because events go to the root view.
        // xy must hold whole pairs, or the indexing throws.
        root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, at[0] + xy[0], at[1] + xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            // One move per 6 px, at least one. For example, (0,0) to (60,80) is 100 px, giving 16
            // moves 10 ms apart.
            int steps = (int) Math.max(1, Math.hypot(xy[i] - xy[i - 2], xy[i + 1] - xy[i - 1]) / 6);
            for (int k = 1; k <= steps; k++) {
                t += 10;
                root.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, at[0] + xy[i - 2] + (xy[i] - xy[i - 2]) * k / steps,
                        at[1] + xy[i - 1] + (xy[i + 1] - xy[i - 1]) * k / steps, 0));
            }
        }
        // The lift comes 20 ms after the last move, at the last point.
        root.dispatchTouchEvent(MotionEvent.obtain(down, t + 20, MotionEvent.ACTION_UP, at[0] + xy[xy.length - 2], at[1] + xy[xy.length - 1], 0));
        settle();
    }

    /** A finger held on the view's point until the long press fires, then lifted. */
    public static void longPress(View view, float x, float y) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        // 700 ms of the clock, past the platform's default long-press timeout of 500 ms.
        idle(700);
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        settle();
    }

    /** The view drawn into a bitmap, saved under target/ for a look. */
    public static Bitmap shot(View root, String png) throws Exception {
        // The view must be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        // The path is relative to the working directory. The PNG quality argument is ignored,
        // since PNG is lossless.
        try (FileOutputStream out = new FileOutputStream(new File("target", png))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The texts of the view and the visible views under it, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Checks only visibility, not whether the view is on screen: a hidden view drops its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The list's rows, each as its texts, after a layout pass. */
    public static List<List<String>> rows(RecyclerView rv) {
        // An exact 1080 x 4000 px pass, so only rows that fit in 4000 px are laid out and
        // returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(texts(rv.getChildAt(i)));
        return rows;
    }

    /** The row that shows this text, or null. */
    public static View row(RecyclerView rv, String text) {
        List<List<String>> rows = rows(rv);
        // Row indices match child indices, because rows were built from the children in order.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return rv.getChildAt(i);
        return null;
    }

    public static boolean hasRow(RecyclerView rv, String text) {
        return row(rv, text) != null;
    }

    /** The paths of the recent documents, oldest first. */
    public static List<String> recentPaths() {
        List<String> out = new ArrayList<>();
        for (RecentRecord r : DocumentActionHelper.getRecentBooks()) out.add(r.mPath);
        return out;
    }
}
