/*
 * Robolectric tests of how the splash screen routes a JSON push extra. launchWithPush starts
 * SplashActivity with the payload, lets it run, requires it to finish, and returns the intents
 * recorded by Ui.started(); each test then checks where those intents lead. A uri with local true
 * opens PushActivity's web view on that link. A non-local uri gives a VIEW intent, and a page key
 * names the activity class to start. A payload that fails to parse falls back to the usual start.
 */
package com.tordania.pdfview.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.bootpage.splash.SplashActivity;
import com.tordania.pdfview.share.R;
import com.tordania.pdfview.share.push.PushActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S6: a notification's `push` extra opens the app on the pushed page instead of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The splash must be finishing after the idle period, so a payload that keeps it open fails
     * here before any intent is inspected.
     */
    private static List<Intent> launchWithPush(String json) throws Exception {
        Ui.app();
        SplashActivity splash = Ui.start(SplashActivity.class, new Intent().putExtra("push", json));
        Ui.idle(500);
        assertTrue(splash.isFinishing());
        return Ui.started();
    }

    @Test
    public void localLinkOpensThePushPage() throws Exception {
        File page = Files.createTempFile("news", ".html").toFile();
        Files.write(page.toPath(), "<html><title>News</title><body>New tools</body></html>".getBytes());
        String url = Uri.fromFile(page).toString();
        // With local set to true, the splash is expected to start exactly one activity: the in-app
        // page.
        List<Intent> started = launchWithPush("{\"uri\":{\"link\":\"" + url + "\",\"local\":true}}");
        assertEquals(1, started.size());

        // PushActivity is built from the intent the splash sent, so it receives the same extras.
        PushActivity push = Ui.start(PushActivity.class, Ui.startedOf(started, PushActivity.class));
        WebView web = push.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        push.findViewById(R.id.back_skip).performClick();
        assertTrue(push.isFinishing());
    }

    @Test
    public void otherLinksGoToTheBrowserOrTheNamedScreen() throws Exception {
        // get(0) takes the first start, which for a non-local link must be an ACTION_VIEW carrying
        // the link unchanged as its data.
        Intent browser = launchWithPush("{\"uri\":{\"link\":\"https://example.org/offer\",\"local\":false}}").get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/offer", browser.getDataString());

        // The page value is a fully qualified class name, and the started component must carry
        // that same name.
        Intent screen = launchWithPush("{\"page\":\"" + MainActivity.class.getName() + "\"}").get(0);
        assertEquals(MainActivity.class.getName(), screen.getComponent().getClassName());

        // a payload that does not parse starts the app as usual
        List<Intent> normal = launchWithPush("{not json");
        Ui.startedOf(normal, MainActivity.class);
        // Implicit intents are skipped by the null check, and none of the explicit ones may name
        // PushActivity.
        assertFalse(normal.stream().anyMatch(i -> i.getComponent() != null
                && PushActivity.class.getName().equals(i.getComponent().getClassName())));
    }
}
