/*
 * Drives MainActivity under Robolectric to check three dialogs on the home screen. The first is a
 * rating prompt that stays away with only the stored open count set, appears after a share, and is
 * not shown again once answered. The second is a remove-ads dialog whose purchase comes back
 * unpaid unless the billing processor reports the product as owned. The third is an update dialog
 * that a back press closes only when the update is not forced. Tests that change static state, the
 * owned flag and the update list, undo it in a finally block.
 */
package com.tordania.pdfview.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.pelveno.editor.init.ConfigFlurry;
import com.pelveno.editor.removeads.IAPController;
import com.pelveno.editor.removeads.RemoveAdsDialog;
import com.pelveno.editor.updateapp.UpdateVersionDialog;
import com.pelveno.editor.updateapp.UpdatedModel;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.R;
import com.tordania.pdfview.bootpage.version.CommentDialog;
import com.tordania.pdfview.share.UserSession;
import com.tordania.pdfview.share.util.VersionCodeProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** S4: the dialogs around the home screen: the rating prompt and the remove-ads purchase. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    /**
     * Builds MainActivity from an explicit intent and takes it to the resumed state with setup
     * before any test looks at its views. The controller is returned, not the activity, so a
     * caller can replay lifecycle steps on this same instance.
     */
    private static ActivityController<MainActivity> main(Application app) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Ui.idle(300);
        return main;
    }

    /** The user leaves the home screen and comes back to it. */
    private static void comeBack(ActivityController<MainActivity> main) throws Exception {
        // Pause, stop, restart, start and resume is the order Android uses when a user switches
        // away and back, so onRestart and onResume run on the existing activity rather than on a
        // new one.
        main.pause().stop().restart().start().resume();
        Ui.idle(300);
    }

    /**
     * Seeds the session with ten opens and a first-open time of now, then checks that returning to
     * the home screen with only these set brings up no CommentDialog.
     */
    @Test
    public void ratingPromptAfterTenStartsAndAShare() throws Exception {
        Application app = Ui.app();
        // Both setters are keyed by the same version code read here, and the last assertion relies
        // on the answer being kept per version.
        int version = VersionCodeProvider.getVersionCode(app);
        UserSession.getInstance().setOpenAppCount(version, 10);
        UserSession.getInstance().setFirstOpenAppTime(version, System.currentTimeMillis());
        ActivityController<MainActivity> main = main(app);
        comeBack(main);
        assertFalse("no prompt before the user shared something", ShadowDialog.getLatestDialog() instanceof CommentDialog);

        // From here the test makes the share that the first assertion found missing, a one-page
        // PDF sent to another app's SendActivity, then returns to the home screen.
        Ui.receiver("com.example.notes", "application/pdf");
        File file = Ui.pdf(new File(app.getExternalFilesDir(null), "docs/plan.pdf"), 1);
        Ui.sheet(file);
        Ui.tap("com.example.notes.SendActivity");
        comeBack(main);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof CommentDialog && prompt.isShowing());
        // Tapping tv_rating must both dismiss the dialog and start an ACTION_VIEW on the market
        // URI for this package; getNextStartedActivity reads that intent from the activity's
        // shadow, and nothing is really launched.
        prompt.findViewById(R.id.tv_rating).performClick();
        assertFalse(prompt.isShowing());
        Intent market = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());

        // assertSame checks that the latest dialog is still the answered one, so no new
        // CommentDialog was created on this return.
        comeBack(main);
        assertSame("answered: not asked again for this version", prompt, ShadowDialog.getLatestDialog());
    }

    /**
     * Clicking the offer icon opens RemoveAdsDialog; buying from it closes the dialog, but with no
     * purchase on record getIAP stays false and the icon stays visible.
     */
    @Test
    public void removeAdsPurchaseIsAnsweredUnpaidAndARestoredOneHidesTheOffer() throws Exception {
        Application app = Ui.app();
        MainActivity main = main(app).get();
        View offer = main.findViewById(R.id.iv_show_ads_main_act);
        assertTrue(offer.isShown());
        offer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RemoveAdsDialog && dialog.isShowing());
        assertNotNull(Ui.find(dialog.getWindow().getDecorView(), app.getString(R.string.ads_remove_buy)));
        Ui.tap(dialog.getWindow().getDecorView(), app.getString(R.string.ads_remove_buy));
        Ui.idle(300);
        assertFalse(dialog.isShowing());
        assertFalse("billing answers unpaid", IAPController.getIAP(main));
        assertTrue(offer.isShown());

        // a purchase already made on the user's store account is picked up when the dialog opens
        BillingProcessor.setOwnedForTest("remove_ads_pdf", true);
        // The owned flag is global, so the finally block clears it even when an assertion fails,
        // and later tests do not see the product as bought.
        try {
            offer.performClick();
            Ui.idle(300);
            assertTrue(IAPController.getIAP(main));
            // A freshly built MainActivity reads the stored purchase while it starts, so its offer
            // icon is hidden; the first activity's icon is not checked again.
            MainActivity again = main(app).get();
            assertFalse(again.findViewById(R.id.iv_show_ads_main_act).isShown());
        } finally {
            BillingProcessor.setOwnedForTest("remove_ads_pdf", false);
        }
    }

    /** The update prompt: back closes an optional one, while a forced one stays up. */
    @Test
    public void backClosesAnOptionalUpdateButNotAForcedOne() throws Exception {
        // The test reaches showDialogUpdate through the static mListUpdateVersion list: one entry
        // with status 1 and version code 5 is added, and only its force flag changes between runs.
        MainActivity main = main(Ui.app()).get();
        UpdatedModel update = new UpdatedModel();
        update.setTitle("PDF Reader 2");
        update.setDes("A newer version is out.");
        update.setStatus(1);
        update.setUrl("market://details?id=" + main.getPackageName());
        update.setVersionCode(5);
        ConfigFlurry.mListUpdateVersion.add(update);
        try {
            // With force false, back dismisses the dialog and isShowing is false; with force true,
            // back is ignored and isShowing stays true, so the assertion compares isShowing
            // directly with force.
            for (boolean force : new boolean[] {false, true}) {
                update.setForce(force);
                UpdateVersionDialog.showDialogUpdate(main);
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog instanceof UpdateVersionDialog && dialog.isShowing());
                dialog.onBackPressed();
                Ui.idle(100);
                assertEquals("forced " + force, force, dialog.isShowing());
            }
        } finally {
            // Clearing the static list keeps the entry from reaching other tests.
            ConfigFlurry.mListUpdateVersion.clear();
        }
    }
}
