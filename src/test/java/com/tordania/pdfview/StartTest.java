/*
 * Robolectric tests that drive the app from its launcher entry as a user would. open builds
 * whatever activity an intent names and runs the main looper, launchToSplash follows each started
 * intent until SplashActivity appears, answer grants or denies the storage request the splash
 * made, and launchToMain grants it and opens the activity the splash starts next. The tests check
 * that a refusal ends in the settings dialog and closes the app, that the dialog survives
 * recreation, and that MainActivity shows its four tabs and pages, after which start saves a
 * screenshot and prints the visible texts.
 */
package com.tordania.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordania.pdfview.bootpage.splash.SplashActivity;
import com.tordania.pdfview.document.fileBrowse.allDocument.AllDocumentFragment;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeFragment;
import com.tordania.pdfview.share.permission.SettingsDialogActivity;
import com.tordania.pdfview.tool.ToolFragment;
import com.tordania.pdfview.user.MineFragment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * S1, the program's start as a user runs it: the launcher activity from the package manager, each
 * started activity in turn, the storage permission answered, until MainActivity shows its tabs.
 * start() is also the README's start command: it saves target/screen-main.png and prints the
 * screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Builds the activity an intent starts, as the system would, and runs the main looper. */
    private static Activity open(Intent intent) throws Exception {
        // The class is loaded from the intent's explicit component, so an intent without one fails
        // here, and asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs main looper tasks due within the next 300 ms of the looper's clock, so short
        // delayed hand-offs such as a splash moving on can happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    /** From the launcher icon to the splash screen, which asks for the storage permission. */
    private static SplashActivity launchToSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER entry, so the test starts wherever the app
        // really starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity", launch);
        Activity activity = open(launch);
        // Each step opens the next intent the current activity started; a step that starts nothing
        // fails the assertion at once.
        while (!(activity instanceof SplashActivity)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
            activity = open(next);
        }
        return (SplashActivity) activity;
    }

    /** Answers the permission request the splash made, as the user would; returns its request. */
    private static ShadowActivity.PermissionsRequest answer(Activity splash, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("the storage permission was not asked for", request);
        if (grant) {
            // Granting or denying on the application makes later permission checks in the splash
            // agree with the answer given below.
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(splash.getApplication()).denyPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // One result per requested permission, all the same; two requested permissions with grant
        // give {GRANTED, GRANTED}.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Called directly because Robolectric shows no system permission dialog to answer.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return request;
    }

    private static MainActivity launchToMain() throws Exception {
        SplashActivity splash = launchToSplash();
        answer(splash, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The splash must finish itself once permission is granted; the activity it started is
        // opened next, and the cast fails if it is not MainActivity.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        return (MainActivity) open(next);
    }

    @Test
    public void permissionRefusedClosesTheApp() throws Exception {
        SplashActivity splash = launchToSplash();
        answer(splash, false);
        // the refusal is final here, so the app offers its settings dialog; the user cancels it
        Intent settings = shadowOf(splash).getNextStartedActivity();
        Activity dialogHost = open(settings);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogHost.isFinishing());
        // Hands the host's result back to the splash, as the system would on return from the
        // dialog activity.
        shadowOf(splash).receiveResult(settings, shadowOf(dialogHost).getResultCode(), null);
        assertTrue(splash.isFinishing());
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("went on to " + next, next.getComponent());  // only the system's permission request
        }
    }

    /** The settings dialog is offered again after its screen is made anew (a rotation), and its answer still reaches the splash. */
    @Test
    public void settingsDialogOutlivesARotation() throws Exception {
        SplashActivity splash = launchToSplash();
        answer(splash, false);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        // recreate destroys and rebuilds the host; settings were never opened, so the rebuilt
        // activity shows the dialog again and getLatestDialog returns that new one.
        ActivityController<SettingsDialogActivity> host = Robolectric.buildActivity(SettingsDialogActivity.class, settings).setup().recreate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.get().isFinishing());
        shadowOf(splash).receiveResult(settings, shadowOf(host.get()).getResultCode(), null);
        assertTrue(splash.isFinishing());
    }

    /** S1, and the README's start command (mvn test -Dtest=StartTest#start): main shows its four tabs. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        MainActivity main = launchToMain();
        // All four tab buttons must be on screen, and the first one is expected to be checked.
        for (int id : new int[]{R.id.home_main, R.id.home_document, R.id.home_tool, R.id.home_user_info}) {
            RadioButton tab = main.findViewById(id);
            assertTrue(tab.isShown());
        }
        assertTrue(((RadioButton) main.findViewById(R.id.home_main)).isChecked());
        ViewPager pager = main.findViewById(R.id.view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        Class<?>[] pages = {AllDocumentFragment.class, HomeFragment.class, ToolFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            Fragment page = adapter.getItem(i);
            assertEquals(pages[i], page.getClass());
            // isAdded shows the pager really created each page rather than only the adapter
            // returning a new fragment.
            assertTrue(pages[i].getSimpleName() + " not in the pager", page.isAdded());
        }
        assertEquals(0, pager.getCurrentItem());
        // Page 0 is both visible and hinted visible, the condition under which a LazyFragment page
        // loads its content.
        assertTrue(adapter.getItem(0).isVisible() && adapter.getItem(0).getUserVisibleHint());
        Ui.idle(3000);  // let the pages' background loading finish, as a user waits
        View screen = main.getWindow().getDecorView();
        Ui.shot(screen, "screen-main.png");
        System.out.println("Screen of " + main.getClass().getName() + " saved to " + new File("target/screen-main.png").getAbsolutePath());
        System.out.println("Visible texts:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // getGlobalVisibleRect is false for a view with no area on screen, which drops the pager's
        // pages that are not current.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;  // hidden, or off the screen (the pager's other pages)
        }
        // Empty texts are skipped; texts print depth first, in the view tree's order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
