/*
 * Checks the first-run flow. Opening the guide route must start IntroActivity, which puts a
 * byte-exact copy of the bundled Quick Start Guide into the document directory and into recents.
 * It must also show three pages with matching dot indicators. Tapping the button on the last page
 * must finish the guide, leave no settings migration pending and start MainActivity. A launcher
 * start through SplashActivity must reach MainActivity and record the same guide copy.
 */
package com.tordania.pdfview.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.tordania.pdfview.Ui;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.R;
import com.tordania.pdfview.bootpage.guide.IntroActivity;
import com.tordania.pdfview.bootpage.splash.SplashActivity;
import com.tordania.pdfview.share.database.settings.MigrationHelper;

import editors.ads.crypto.FileCopier;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S3: the first-run guide pages, and the Quick Start Guide PDF copied into the recent documents. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * This name is both the asset path and the copied file's name in the document directory.
     */
    private static final String GUIDE = "Quick Start Guide.pdf";

    /**
     * Checks the asset and the copy byte for byte, so a partial or altered copy fails. The recents
     * entry is matched by the copy's absolute path.
     */
    private static void assertGuideInRecents(Application app) throws Exception {
        File copy = new File(FileCopier.getDocumentDir(app), GUIDE);
        // try-with-resources closes the asset stream even when the assertion fails.
        try (InputStream asset = app.getAssets().open(GUIDE)) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        assertTrue(Ui.recentPaths().contains(copy.getAbsolutePath()));
    }

    @Test
    public void guidePagesLeadToTheHomeScreen() throws Exception {
        Application app = Ui.app();
        ARouter.init(app);
        ARouter.getInstance().build("/bootpage/GuideActivity").navigation(app);
        Intent toGuide = shadowOf(app).getNextStartedActivity();
        IntroActivity guide = Ui.start(IntroActivity.class, toGuide);
        // Checked right after the guide starts, before any page turn, so the copy must already
        // exist by then.
        assertGuideInRecents(app);

        View root = guide.getWindow().getDecorView();
        ViewPager pager = guide.findViewById(R.id.guide_ViewPager);
        LinearLayout dots = guide.findViewById(R.id.dot_Layout);
        // The pager and the dot row must agree on three pages.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertTrue(Ui.find(root, app.getString(R.string.home_guide_text1)) != null);
        pager.setCurrentItem(1);
        assertTrue(Ui.find(root, app.getString(R.string.home_guide_text2)) != null);
        // On page 1 its dot is enabled and the dot of page 0 is disabled. Only these two dots are
        // checked.
        assertTrue(dots.getChildAt(1).isEnabled() && !dots.getChildAt(0).isEnabled());
        // The enter-home button stays hidden before the last page.
        assertFalse(guide.findViewById(R.id.go_into_home).isShown());
        pager.setCurrentItem(2);

        // The tap finds the button by its text once the pager is on the last page.
        Ui.tap(root, app.getString(R.string.home_guide_button));
        assertTrue(guide.isFinishing());
        // Finishing the guide must leave nothing for MigrationHelper to migrate.
        assertFalse(MigrationHelper.needsMigration(app));
        // Expects MainActivity among the intents that were started.
        Ui.startedOf(Ui.started(), MainActivity.class);
    }

    @Test
    public void firstStartFromTheLauncherAlsoRecordsTheGuide() throws Exception {
        Application app = Ui.app();
        Activity splash = Ui.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The idle gives the splash screen time to move on to MainActivity.
        Ui.idle(500);
        Ui.startedOf(Ui.started(), MainActivity.class);
        assertGuideInRecents(app);
    }
}
