/*
 * Drives the main screen's Me tab while signed out, then checks the cloud HTTP call and the user
 * repository on their own. The first test registers a plain-text share target, opens the Me page
 * and taps each row through tap(), which climbs from the row's label to the nearest clickable
 * ancestor and returns the next activity started for a result. answerOf turns the HTTP call's
 * callback into a CompletableFuture so a background answer can be awaited with a timeout. Steps
 * that wait on background work poll with short sleeps and idle the main looper each round, so
 * anything posted to the main thread can run.
 */
package com.tordania.pdfview.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.document.settings.SettingActivity;
import com.tordania.pdfview.share.cloud.network.call.HttpCall;
import com.tordania.pdfview.share.cloud.network.callback.ResponseCallback;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.user.UserInfoRepository;
import com.tordania.pdfview.user.about.HomeAboutActivity;
import com.tordania.pdfview.user.feedbackproblem.AboutFeedBackProblemActivity;
import com.tordania.pdfview.user.login.LogInAccountActivity;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** U1: the Me tab of the main screen, signed out: its header, its cloud space and each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * One application for all tests; its package manager and permission shadows are set up in each
     * test before any screen is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Test
    public void headerSignsInAndRowsOpenTheirScreens() throws Exception {
        // Registers an activity that accepts ACTION_SEND of text/plain in the DEFAULT category, so
        // the recommend dialog's app list has exactly this entry; the test later expects it as the
        // send target.
        ComponentName mail = new ComponentName("org.mail", "org.mail.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter sendText = new IntentFilter(Intent.ACTION_SEND);
        sendText.addCategory(Intent.CATEGORY_DEFAULT);
        sendText.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, sendText);
        // Granted before the activity is built, so any storage check the main screen makes at
        // start finds the permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger, not a d-pad
        // setup() runs create, start and resume, so the header view exists and is attached before
        // it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The header click moves to the Me page; idling the looper lets the work this posts run
        // before views are searched.
        main.findViewById(com.tordania.pdfview.R.id.home_user_info).performClick();
        ShadowLooper.idleMainLooper();

        // The cloud space label is found by its text; its parent's second child is read as the
        // usage bar, which must show 0 progress when signed out.
        View cloud = FeedbackProblemActivityTest.find(main.getWindow().getDecorView(), android.widget.TextView.class,
                main.getString(R.string.home_setting_wps_cloud_space));
        assertTrue(cloud.isShown());
        assertEquals(0, ((ProgressBar) ((android.view.ViewGroup) cloud.getParent()).getChildAt(1)).getProgress());
        // The sign-status row must start the login screen for a result, with request code 10002.
        ShadowActivity.IntentForResult login = tap(R.string.home_account_user_sign_status);
        assertEquals(LogInAccountActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10002, login.requestCode);

        assertEquals(SettingActivity.class.getName(), tap(R.string.home_account_user_info_setting).intent.getComponent().getClassName());
        assertEquals(AboutFeedBackProblemActivity.class.getName(), tap(R.string.home_account_user_info_feedback).intent.getComponent().getClassName());
        assertEquals(HomeAboutActivity.class.getName(), tap(R.string.home_account_user_info_about_software).intent.getComponent().getClassName());
        // The rating row starts an intent whose data is a market URI built from this app's package
        // name.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), tap(R.string.home_about_high_opinion).intent.getData());

        // The recommend row starts no activity itself, so tap() returns null; it opens a dialog
        // listing share targets instead.
        assertEquals(null, tap(R.string.home_account_recommend_friends));
        // Polls up to 50 rounds of 20 ms, about one second, idling the looper each time, until the
        // latest dialog exists and is showing.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The dialog's list holds the single registered target, so its first child is the mail
        // activity.
        RecyclerView apps = FeedbackProblemActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        apps.getChildAt(0).performClick();
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        // The started intent is a wrapper; the real send intent rides in its EXTRA_INTENT, which
        // must name the mail component and carry a store link.
        Intent sent = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(mail, sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
        assertEquals(1999, share.requestCode);
        // Delivering RESULT_OK for the wrapper intent makes the main screen show its success
        // toast, checked by its text.
        shadowOf(main).receiveResult(share.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.public_recommend_friend_success), "" + ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText());
    }

    /** A cloud request whose connection is refused, or whose answer breaks off, reports error -1 to its callback. */
    @Test
    public void aFailedCloudRequestReportsAnError() throws Exception {
        // Binds a free port and closes it at once, so a connection to it is refused and the call
        // must end in onError with -1.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertEquals(-1, answerOf("http://127.0.0.1:" + port + "/api/v3/spaces"));
        // Second case: a server that accepts, promises 100 body bytes, writes only a partial JSON
        // body and closes, so reading the answer fails part-way.
        try (ServerSocket server = new ServerSocket(0)) {
            Executors.newSingleThreadExecutor().submit(() -> {
                try (Socket s = server.accept()) {
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"total\":".getBytes());
                }
                return null;
            });
            assertEquals(-1, answerOf("http://127.0.0.1:" + server.getLocalPort() + "/api/v3/spaces"));
        }
    }

    /** Saving the user's info hands the stored user back to the caller. */
    @Test
    public void savingTheUserReportsTheStoredUser() throws Exception {
        // Waits up to about two seconds, in 20 ms steps, for the database to report ready before
        // saving.
        DatabaseManager database = DatabaseManager.getInstance(app);
        for (int i = 0; i < 100 && !database.isReady(); i++) Thread.sleep(20);
        UserInfoItem user = new UserInfoItem();
        user.setUserid("ann@example.com");
        user.setNickName("Ann");
        // The save callback completes the future; the loop waits up to five seconds, idling the
        // looper so a callback posted to the main thread can run.
        CompletableFuture<UserInfoItem> saved = new CompletableFuture<>();
        UserInfoRepository.getInstance().saveUserAsync(user, saved::complete);
        for (int i = 0; i < 250 && !saved.isDone(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(saved.isDone());
        // The user handed back must carry the nickname that was set before saving.
        assertEquals("Ann", saved.get().getNickName());
    }

    /** Sends a GET through the app's asynchronous call; returns the code its callback got (200 for a parsed answer). */
    private static int answerOf(String url) throws Exception {
        CompletableFuture<Integer> code = new CompletableFuture<>();
        new HttpCall(new OkHttpClient().newCall(new Request.Builder().url(url).build())).enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any successful result maps to 200, whatever its body.
                code.complete(200);
            }

            @Override
            public void onError(Call call, int error) {
                code.complete(error);
            }
        });
        // The 15 s timeout makes a callback that never fires fail with a TimeoutException instead
        // of hanging the test.
        return code.get(15, TimeUnit.SECONDS);
    }

    /** Taps the row showing this text; returns the screen it started. */
    private ShadowActivity.IntentForResult tap(int text) {
        // Finds the label by its text; it must exist and be shown before it is tapped.
        View row = FeedbackProblemActivityTest.find(main.getWindow().getDecorView(), android.widget.TextView.class, main.getString(text));
        assertTrue(main.getString(text), row != null && row.isShown());
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started no activity, as the recommend row does.
        return shadowOf(main).getNextStartedActivityForResult();
    }
}
