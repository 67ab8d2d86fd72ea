package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

/**
 * R2: the page number jumps to a typed page (the screen kept on as the settings ask); the bottom bar turns reflow
 * (text set anew, with battery and clock) on and off; the fast scroll thumb drags to a page; its settings panel sets
 * the rotation lock, the background theme and single page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingModesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PDFReader reader;

    private void jump(String page) throws Exception {
        ReaderUi.shows(reader, Pattern.compile("^\\d+/3$")).performClick();
        ReaderUi.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) ReaderUi.find(d.getWindow().getDecorView(), v -> v instanceof EditText)).setText(page);
        ReaderUi.tap(d.getWindow().getDecorView(), reader.getString(android.R.string.ok));
    }

    /** Dark (text) pixels in the page view. */
    private static int dark(String png) {
        return darker(png, 80, 2);
    }

    /** Pixels in the page view whose red is below the level, sampled each step pixels. */
    private static int darker(String png, int level, int step) {
        android.graphics.Bitmap b = page(png);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += step) for (int x = 0; x < b.getWidth(); x += step) if (android.graphics.Color.red(b.getPixel(x, y)) < level) n++;
        return n;
    }

    /** The page view drawn, saved under target/. */
    private static Bitmap page(String png) {
        try {
            return ReaderUi.draw(ReaderUi.renderView(), png);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pageNumberJumpsToTypedPage() throws Exception {
        SettingsDatabase.setPinEnabled(RuntimeEnvironment.getApplication(), true);
        reader = ReaderUi.open(ReaderUi.pdf(tmp.newFile("m.pdf"), "One", "Two", "Three"));
        SettingsDatabase.setPinEnabled(RuntimeEnvironment.getApplication(), false);
        assertTrue("screen kept on", (reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        jump("2");
        assertTrue(ReaderUi.await(() -> ReaderUi.shows(reader, Pattern.compile("^2/3$")) != null));
        ReaderUi.draw(reader, "modes-jump.png");
        jump("9");
        assertEquals(reader.getString(R.string.pdf_choose_page_max),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(ReaderUi.shows(reader, Pattern.compile("^2/3$")) != null);
    }

    @Test
    public void reflowTurnsOnAndOff() throws Exception {
        reader = ReaderUi.open(ReaderUi.pdf(tmp.newFile("r.pdf"), "One", "Two"));
        ReaderUi.tap(reader, R.string.pdf_bottom_reflow);
        assertTrue(ReaderUi.await(() -> DeviceCapabilities.getInstance().isScrollMode()));
        assertTrue("reflowed text drawn", ReaderUi.await(() -> dark("modes-reflow.png") > 50));
        int empty = darker("modes-reflow.png", 250, 1);
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue("battery level drawn", ReaderUi.await(() -> darker("modes-battery.png", 250, 1) > empty + 5));
        ReaderUi.tap(reader, R.string.pdf_bottom_reflow);
        assertTrue(ReaderUi.await(() -> DeviceCapabilities.getInstance().isPagedMode()));
        assertTrue("page drawn again", ReaderUi.await(() -> dark("modes-continuous.png") > 50));
    }

    /** The bottom bar's settings panel: rotation lock, background themes (night among them) and single page. */
    @Test
    public void settingsPanelSetsRotationThemeAndLayout() throws Exception {
        reader = ReaderUi.open(ReaderUi.pdf(tmp.newFile("t.pdf"), "One", "Two", "Three"));
        ReaderUi.tap(reader, R.string.action_settings);
        android.view.View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ReaderUi.tap(panel, reader.getString(R.string.pdf_setting_page_screen_lock));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        int text = dark("settings-white.png");
        swatch(panel, 0xFFF6ECCF).performClick();
        assertTrue("pages tinted yellow", ReaderUi.await(() -> page("settings-yellow.png").getPixel(160, 20)
                == ReadingTheme.COWHIDE_YELLOW.getBackColor()));
        swatch(panel, 0xFF202020).performClick();
        assertTrue("pages rendered anew in night colours", ReaderUi.await(() -> page("settings-night.png").getPixel(160, 20) == android.graphics.Color.BLACK));
        ReaderUi.tap(panel, reader.getString(R.string.pdf_setting_page_mode_single));
        assertTrue(ReaderUi.await(() -> DeviceCapabilities.getInstance().getMode() == 4));
        assertTrue("single page drawn, dark", ReaderUi.await(() -> dark("settings-single.png") > text * 20));
        // the settings are kept for the next reader: the other tests of this JVM read on white, continuous
        swatch(panel, 0xFFFFFFFF).performClick();
        ReaderUi.tap(panel, reader.getString(R.string.pdf_setting_page_mode_continue));
    }

    /** The background swatch of this colour in the settings panel. */
    private static android.view.View swatch(android.view.View panel, int colour) {
        return ReaderUi.find(panel, v -> v instanceof android.widget.RadioButton && v.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor() == colour);
    }

    @Test
    public void scrollBarThumbDragsToPage() throws Exception {
        reader = ReaderUi.open(ReaderUi.pdf(tmp.newFile("s.pdf"), "One", "Two", "Three", "Four", "Five"));
        int[] at = new int[2];
        ReaderUi.renderView().getLocationInWindow(at);
        float x = at[0] + ReaderUi.renderView().getWidth() / 2f, y = at[1] + ReaderUi.renderView().getHeight() / 2f;
        ReaderUi.drag(reader, x, y + 60, x, y + 40, x, y + 20, x, y);
        assertTrue("flung on", ReaderUi.shows(reader, Pattern.compile("^[2-5]/5$")) != null);
        // the thumb: the pixels of its colour along the right edge
        int colour = ((GradientDrawable) reader.getDrawable(R.drawable.pdf_fast_jump_tag)).getColor().getDefaultColor();
        Bitmap shot = ReaderUi.draw(reader, "modes-thumb.png");
        float n = 0, tx = 0, ty = 0;
        for (int py = 0; py < shot.getHeight(); py++) {
            for (int px = shot.getWidth() - 40; px < shot.getWidth(); px++) {
                if (shot.getPixel(px, py) == colour) {
                    n++;
                    tx += px;
                    ty += py;
                }
            }
        }
        assertTrue("thumb shown", n > 0);
        ReaderUi.drag(reader, tx / n, ty / n, tx / n, (ty / n + at[1]) / 2, tx / n, at[1]);
        assertTrue(ReaderUi.await(() -> ReaderUi.shows(reader, Pattern.compile("^1/5$")) != null));
    }
}
