/*
 * Tests the feedback screen's e-mail path. Before each test the screen is built, and the problem
 * field is found by its hint along with the send button. The first test registers a mail app and
 * then works through the send rules. With no type it shows a toast, input is capped at 300
 * characters, and text under the minimum shows another toast. Valid text opens an app picker, and
 * its first row starts a chooser that wraps an ACTION_SEND intent. The second test has no mail app
 * and expects the not-found dialog. The find helper searches a view tree depth-first, by class and
 * by text or hint.
 */
package com.tordania.pdfview.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.tordania.pdfview.user.feedbackproblem.AboutFeedBackProblemActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** U3: feedback by e-mail: a type and 5 to 300 characters, then the chosen mail app gets ACTION_SEND. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackProblemActivityTest {
    AboutFeedBackProblemActivity screen;
    EditText text;
    View send;

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This is set before the activity is built, so its views start in touch mode.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a finger, not a d-pad
        screen = Robolectric.setupActivity(AboutFeedBackProblemActivity.class);
        // The field is found by its hint because it starts empty.
        text = find(screen.findViewById(android.R.id.content), EditText.class, screen.getString(R.string.home_feedback_input_your_problem));
        send = screen.findViewById(R.id.feedback_send);
    }

    @Test
    public void refusesMissingTypeAndShortTextThenMailsTheChosenApp() {
        ComponentName mail = new ComponentName("org.mail", "org.mail.Compose");
        // The shadow package manager lists this app for ACTION_SENDTO on mailto, so the app picker
        // gets one row for it.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(mail, filter());

        text.setText("The pages go blank");
        // Valid text without a chosen type gives the missing-type toast.
        click(send);
        assertEquals(screen.getString(R.string.home_feedback_problem_not_type), toast());

        RecyclerView types = screen.findViewById(R.id.questionRecyclerView);
        // The second type row is the one the subject later shows as the crashing type.
        types.getChildAt(1).performClick();
        // Setting 301 characters leaves 300, so the field caps its input.
        text.setText("x".repeat(301));
        assertEquals(300, text.length());
        // Three characters is under the minimum, so sending gives the character-count toast.
        text.setText("abc");
        click(send);
        assertEquals(screen.getString(R.string.home_feedback_problem_text_count), toast());

        text.setText("The pages go blank");
        click(send);
        Dialog apps = ShadowDialog.getLatestDialog();
        // The picker's first row is the registered mail app.
        find(apps.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
        Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mailIntent.getAction());
        assertEquals(mail, mailIntent.getComponent());
        assertEquals("mailto:" + screen.getString(R.string.home_feedback_email_address), mailIntent.getDataString());
        assertEquals("The pages go blank", mailIntent.getStringExtra(Intent.EXTRA_TEXT));
        String subject = mailIntent.getStringExtra(Intent.EXTRA_SUBJECT);
        // type(model;vVersion;os;phone|pad;language;channel;PDF Editor)
        assertTrue(subject, subject.startsWith(screen.getString(R.string.home_feedback_crashing) + "(" + Build.MODEL + ";v"));
        // Only the subject's two ends are checked; the version and OS fields between them are not
        // pinned.
        assertTrue(subject, subject.endsWith(";" + Build.VERSION.RELEASE + ";phone;en;null;PDF Editor)"));
    }

    @Test
    public void withoutMailAppTellsSo() {
        ((RecyclerView) screen.findViewById(R.id.questionRecyclerView)).getChildAt(0).performClick();
        text.setText("The pages go blank");
        click(send);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String message = screen.getString(R.string.home_feedback_dialog_un_find_mail_message);
        assertTrue(find(dialog, android.widget.TextView.class, message) != null);
    }

    private static String toast() {
        // This assumes the latest toast's view is a TextView.
        return ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static void click(View v) {
        // Idling runs the toasts and dialogs that the click posts.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static IntentFilter filter() {
        IntentFilter f = new IntentFilter(Intent.ACTION_SENDTO);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("mailto");
        return f;
    }

    static <T> T find(View v, Class<T> type) {
        return find(v, type, null);
    }

    /**
     * Checks the view itself first, then its children in order, and returns the first view of the
     * class whose text or hint equals the given text. Returns null if none matches.
     */
    static <T> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((android.widget.TextView) v).getText())
                || text.equals(String.valueOf(((android.widget.TextView) v).getHint())))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
