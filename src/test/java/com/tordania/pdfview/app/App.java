package com.tordania.pdfview.app;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.document.model.RecentRecord;
import com.tordania.pdfview.document.shares.ShareActionActivity;
import com.tordania.pdfview.document.radar.DocumentActionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** What the app-shell tests share: a device with storage, started activities, views by text. */
final class App {
    /** Mounted shared storage holding Android/data/<package>, as on a phone, and the storage permission granted. */
    static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        String files = app.getExternalFilesDir(null).getPath();
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(files.substring(0, files.indexOf("/Android/data/"))));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        com.tordania.pdfview.share.config.CacheDirs.getInstance(app).initialize();
        return app;
    }

    static File pdf(File file, int pages) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument(); FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < pages; i++) doc.addPage(new PDPage());
            doc.save(out);
        }
        return file;
    }

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void installPdfReceiver(Application app, String pkg) throws Exception {
        ComponentName target = new ComponentName(pkg, pkg + ".SendActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    static ShareActionActivity sheet(Application app, File file) {
        ARouter.init(app);
        ShareActionActivity.launch(app, file.getPath(), file.length(), null, false);
        return App.open(ShareActionActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds (work on other threads included). */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The activities this one started, in order. */
    static List<Intent> started(Activity from) {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    static Intent startedOf(List<Intent> intents, Class<?> type) {
        for (Intent i : intents) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + intents);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> recentPaths() {
        List<String> out = new ArrayList<>();
        for (RecentRecord r : DocumentActionHelper.getRecentBooks()) out.add(r.mPath);
        return out;
    }

    /** The shown view whose text contains the given text, searched depth-first. */
    static TextView text(View root, CharSequence text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static boolean matches(View root, String regex) {
        if (root instanceof TextView && root.isShown() && java.util.regex.Pattern.compile(regex).matcher(((TextView) root).getText()).find()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (matches(((ViewGroup) root).getChildAt(i), regex)) return true;
            }
        }
        return false;
    }

    static void tap(View root, CharSequence text) {
        View v = text(root, text);
        assertNotNull("no shown view with text " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
