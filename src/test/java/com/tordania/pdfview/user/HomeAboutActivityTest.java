/*
 * Checks the About screen. It must show the line "Version 1.8.3", and tapping its feedback row
 * must start the feedback screen.
 */
package com.tordania.pdfview.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import com.tordania.pdfview.Ui;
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
        // The version line is looked up by its full text and then compared, so a missing line or
        // changed wording fails the test.
        TextView version = Ui.find(about.findViewById(android.R.id.content), "Version 1.8.3");
        assertEquals("Version 1.8.3", version.getText().toString());

        Ui.find(about.findViewById(android.R.id.content), about.getString(R.string.home_about_feedback_problem)).performClick();
        // The row's start is read from the About activity's shadow and is not run; only its target
        // class is compared.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(AboutFeedBackProblemActivity.class.getName(), next.getComponent().getClassName());
    }
}
