package com.tordania.pdfview.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import com.tordania.pdfview.user.about.HomeAboutActivity;
import com.tordania.pdfview.user.feedbackproblem.AboutFeedBackProblemActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** U2: the About screen shows the version line, and its feedback row opens the feedback screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeAboutActivityTest {
    @Test
    public void showsVersionAndOpensFeedback() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeAboutActivity about = Robolectric.setupActivity(HomeAboutActivity.class);
        TextView version = findText(about.findViewById(android.R.id.content), "Version 1.8.3");
        assertEquals("Version 1.8.3", version.getText().toString());

        findText(about.findViewById(android.R.id.content), about.getString(R.string.home_about_feedback_problem)).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutFeedBackProblemActivity.class.getName(), next.getComponent().getClassName());
    }

    static TextView findText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
