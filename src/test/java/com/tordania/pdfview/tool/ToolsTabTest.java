/*
 * Checks that the main screen's Tools tab opens the right screen for each tool, and in the right
 * mode. The first test switches to the tab, taps rows by their labels, and checks each started
 * intent's target class and extras. It then builds each target to confirm it stays open. The
 * second test reaches the scan sheet through its router path and checks the mode number sent for
 * camera and for gallery. It also passes a merge item straight to the tool fragment's click
 * handler and checks the coming-soon dialog. The helper tap climbs from a label to its nearest
 * clickable ancestor; open checks the intent's target and builds it.
 */
package com.tordania.pdfview.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.tooldocument.ToolDocumentActivity;
import com.tordania.pdfview.picture.SelectPictureActivity;
import com.tordania.pdfview.picture.fragment.AllPictureFragment;
import com.tordania.pdfview.picture.fragment.CameraFragment;
import com.tordania.pdfview.tool.model.ToolItem;
import com.tordania.pdfview.tool.utils.ToolScanBottomSelectActivity;
import com.tordania.pdfview.wifi.transfer.ui.WifiShareMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** T1: the Tools tab of the main screen; each tool row opens its screen in its mode. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachToolRowOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the tab switch's fragment work run before the rows are looked up.
        main.findViewById(com.tordania.pdfview.R.id.home_tool).performClick();
        ShadowLooper.idleMainLooper();

        Intent pdfToImage = tap(main, R.string.tool_document_pdf_conversion_image);
        // PDF-to-image and compression start the same activity; only the "tool_document" extra
        // sets its mode.
        assertEquals("PDFToImage", open(ToolDocumentActivity.class, pdfToImage).getIntent().getStringExtra("tool_document"));
        Intent compress = tap(main, R.string.tool_document_processing_compression);
        assertEquals("FileCompressor", open(ToolDocumentActivity.class, compress).getIntent().getStringExtra("tool_document"));
        // The quick-share screen is only checked to start and stay open.
        open(WifiShareMainActivity.class, tap(main, R.string.tool_document_processing_free_flow));
        SelectPictureActivity scan = open(SelectPictureActivity.class, tap(main, R.string.tool_document_photomizer_scan_camera));
        // The fragment in the picture screen's content container shows the mode: the camera for
        // scan, and all pictures for image-to-PDF.
        assertTrue(first(scan) instanceof CameraFragment);
        SelectPictureActivity gallery = open(SelectPictureActivity.class, tap(main, R.string.tool_document_photomizer_scan_image_conversion_pdf));
        assertTrue(first(gallery) instanceof AllPictureFragment);
    }

    /**
     * The scan sheet (opened by its route) and the coming-soon dialog of the tool list's dispatcher:
     * the first commit's Tools tab builds neither its list nor a call to the sheet, so these start
     * at their own entry points.
     */
    @Test
    public void scanSheetPicksCameraOrGalleryAndUnbuiltToolsSayComingSoon() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sheet is started through the router with the application context, so the started
        // intent is read from the shadow application.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/too/ToolScanBottomSelectActivity").navigation(app);
        ToolScanBottomSelectActivity sheet = open(ToolScanBottomSelectActivity.class, shadowOf(app).getNextStartedActivity());
        // Camera sends "scan_fragment" 2 and gallery sends 1. The default of 0 means a missing
        // extra fails the check.
        assertEquals(2, tap(sheet, R.string.tool_document_scan_camera).getIntExtra("scan_fragment", 0));
        assertEquals(1, tap(sheet, R.string.tool_document_scan_gallery).getIntExtra("scan_fragment", 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This relies on the tool fragment being third in the fragment manager's list.
        ToolFragment tools = (ToolFragment) main.getSupportFragmentManager().getFragments().get(2);
        // Only the name is set on the item; the click handler gets the fragment's own view and
        // position 0.
        ToolItem merge = new ToolItem();
        merge.setName(main.getString(R.string.tool_name_processing_merge));
        tools.onItemClick(merge, tools.getView(), 0);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        // Each line must be shown, not just present, in the dialog's view tree.
        for (int text : new int[]{R.string.tool_document_processing_merge, R.string.tool_document_dialog_feature,
                R.string.tool_document_dialog_pdf_merge_content_1, R.string.tool_document_dialog_pdf_merge_content_2}) {
            View line = Ui.find(shown, main.getString(text));
            assertTrue(main.getString(text), line != null && line.isShown());
        }
        // Cancel must close the dialog.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Taps the shown row with this text on the main screen; returns what it started. */
    private Intent tap(Activity main, int text) {
        View row = Ui.find(main.getWindow().getDecorView(), main.getString(text));
        assertTrue(main.getString(text) + " not shown", row != null && row.isShown());
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Idling runs any work the click posted, so the start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        // Returns null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fails if the intent targets another class, or if the built screen finishes itself during
     * setup; otherwise returns the screen with the full start lifecycle run.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(type.getSimpleName() + " closed", screen.isFinishing());
        return screen;
    }

    private static Object first(SelectPictureActivity screen) {
        // Returns null when the container holds no fragment.
        return screen.getSupportFragmentManager().findFragmentById(com.tordania.pdfview.picture.R.id.pdf_choose_picture_content);
    }
}
