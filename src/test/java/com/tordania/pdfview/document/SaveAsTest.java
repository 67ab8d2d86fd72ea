/*
 * Runs SaveAsActivity under Robolectric through two save-as paths. The first picks phone storage
 * and drives the DirDocumentActivity it starts for a result into a Docs folder. There it makes and
 * chooses a Saved folder, then feeds that result back to SaveAsActivity, which answers with a
 * result of its own. The second enters the cloud choice, goes back, then recreates the activity to
 * check that only SavePathFragment remains in the fragment container.
 */
package com.tordania.pdfview.document;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.save.SaveAsActivity;
import com.tordania.pdfview.document.save.activity.DirDocumentActivity;
import com.tordania.pdfview.document.save.fragment.ChooseCloudFragment;
import com.tordania.pdfview.document.save.fragment.SavePathFragment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** D9: save-as picks phone storage, opens a folder, makes a new one in it and hands that path back. */
@RunWith(RobolectricTestRunner.class)
public class SaveAsTest {
    @Test
    public void newFolderIsMadeAndReturned() throws Exception {
        Application app = Ui.app();
        // The a.pdf written under Docs puts a Docs folder on external storage before
        // DirDocumentActivity lists it.
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        Ui.pdf(new File(docs, "a.pdf"), 1);

        SaveAsActivity saveAs = Robolectric.buildActivity(SaveAsActivity.class).setup().get();
        Ui.settle();
        Ui.tap(saveAs.getWindow().getDecorView(), app.getString(R.string.pdf_save_as_local_file_mobile));
        // Choosing phone storage starts DirDocumentActivity for a result; Robolectric only records
        // that start, so the test builds the activity itself from the recorded intent.
        ShadowActivity.IntentForResult pick = shadowOf(saveAs).getNextStartedActivityForResult();
        DirDocumentActivity dir = Robolectric.buildActivity(DirDocumentActivity.class, pick.intent).setup().get();
        Ui.settle();
        Ui.tap(dir.getWindow().getDecorView(), "Docs");
        // Confirming the name Saved after img_add_folder must create Docs/Saved on disk, which
        // isDirectory checks before that folder is chosen.
        dir.findViewById(R.id.img_add_folder).performClick();
        Ui.confirm("Saved");
        File made = new File(docs, "Saved");
        assertTrue(made.isDirectory());
        Ui.tap(dir.getWindow().getDecorView(), "Saved");
        dir.findViewById(R.id.ok).performClick();

        // After ok, the folder activity's result is RESULT_OK, with the chosen folder's full path,
        // external storage root plus /Docs/Saved, under local_select_dir_path.
        ShadowActivity shadowDir = shadowOf(dir);
        assertEquals(RESULT_OK, shadowDir.getResultCode());
        Intent picked = shadowDir.getResultIntent();
        assertEquals(made.getPath(), picked.getStringExtra("local_select_dir_path"));

        // receiveResult calls SaveAsActivity's onActivityResult with the folder result.
        // SaveAsActivity must then set its own result with file_save_type 5004 and the same path,
        // passing the choice on to whatever started save-as.
        shadowOf(saveAs).receiveResult(pick.intent, RESULT_OK, picked);
        assertEquals(5004, shadowOf(saveAs).getResultIntent().getIntExtra("file_save_type", -1));
        assertEquals(made.getPath(), shadowOf(saveAs).getResultIntent().getStringExtra("local_select_dir_path"));
    }

    /** D9: back from the cloud list to the save places, then the device turns: the save places stay open. */
    @Test
    public void backFromTheCloudListIsNotTakenAgainOnRotation() throws Exception {
        Application app = Ui.app();
        // A controller is kept rather than only the activity, so the same instance can be
        // recreated later.
        ActivityController<SaveAsActivity> controller = Robolectric.buildActivity(SaveAsActivity.class).setup();
        Ui.settle();
        Ui.tap(controller.get().getWindow().getDecorView(), app.getString(R.string.pdf_save_as_cloud_file_add));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ChooseCloudFragment);
        // The back control is found by its id, back_skip; after it, the container must show
        // SavePathFragment again.
        Ui.find(controller.get().getWindow().getDecorView(), v -> v.getId() == R.id.back_skip).performClick();
        Ui.settle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SavePathFragment);

        // recreate mimics a configuration change: the activity is destroyed and rebuilt from its
        // saved state. The checks require the new one not to finish, to hold exactly one fragment,
        // and for that fragment to be SavePathFragment, not a replay of the earlier back.
        SaveAsActivity turned = controller.recreate().get();
        Ui.settle();
        assertFalse(turned.isFinishing());
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
        assertTrue(turned.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SavePathFragment);
    }
}
