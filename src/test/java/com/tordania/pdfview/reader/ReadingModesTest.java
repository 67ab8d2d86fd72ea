package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import cn.norvavio.moffice.pdf.core.shared.cache.PDFPageCache;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.renderattached.AttachedViewManager;
import com.tordania.pdfview.reader.renderattached.components.scrollbar.PageSizeCache;
import com.tordania.pdfview.share.database.settings.SettingsDatabase;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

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
        Ui.tap("\\d+/3");
        Ui.confirm(page);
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
            return Ui.shot(Ui.pageView(), png);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pageNumberJumpsToTypedPage() throws Exception {
        SettingsDatabase.setPinEnabled(RuntimeEnvironment.getApplication(), true);
        reader = Ui.open(Ui.pdf(tmp.newFile("m.pdf"), "One", "Two", "Three"));
        SettingsDatabase.setPinEnabled(RuntimeEnvironment.getApplication(), false);
        assertTrue("screen kept on", (reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        jump("2");
        Ui.waitFor("page 2/3", () -> Ui.find("2/3") != null);
        Ui.shot(reader.getWindow().getDecorView(), "modes-jump.png");
        jump("9");
        assertEquals(reader.getString(R.string.pdf_choose_page_max),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(Ui.find("2/3") != null);
    }

    @Test
    public void reflowTurnsOnAndOff() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("r.pdf"), "One", "Two"));
        Ui.tap(reader.getString(R.string.pdf_bottom_reflow));
        Ui.waitFor("scroll mode", () -> DeviceCapabilities.getInstance().isScrollMode());
        Ui.waitFor("reflowed text drawn", () -> dark("modes-reflow.png") > 50);
        int empty = darker("modes-reflow.png", 250, 1);
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Ui.waitFor("battery level drawn", () -> darker("modes-battery.png", 250, 1) > empty + 5);
        Ui.tap(reader.getString(R.string.pdf_bottom_reflow));
        Ui.waitFor("paged mode", () -> DeviceCapabilities.getInstance().isPagedMode());
        Ui.waitFor("page drawn again", () -> dark("modes-continuous.png") > 50);
    }

    /** The bottom bar's Reflow entry is drawn in the accent color while reflow is on, and in its own color again once it is off. */
    @Test
    public void reflowEntryColorFollowsMode() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("c.pdf"), "One", "Two"));
        TextView entry = Ui.find(reader.getString(R.string.pdf_bottom_reflow));
        int own = entry.getCurrentTextColor();
        Ui.tap(reader.getString(R.string.pdf_bottom_reflow));
        Ui.waitFor("scroll mode", () -> DeviceCapabilities.getInstance().isScrollMode());
        Ui.settle();
        assertEquals(reader.getResources().getColor(R.color.colorAccent), entry.getCurrentTextColor());
        Ui.tap(reader.getString(R.string.pdf_bottom_reflow));
        Ui.waitFor("paged mode", () -> DeviceCapabilities.getInstance().isPagedMode());
        Ui.settle();
        assertEquals(own, entry.getCurrentTextColor());
    }

    /** The page number view that reflow replaces is let go: its position and scroll tasks leave the reader state. */
    @Test
    public void replacedPageNumberViewIsLetGo() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("g.pdf"), "One", "Two"));
        java.lang.ref.WeakReference<android.view.View> old = new java.lang.ref.WeakReference<>(AttachedViewManager.getInstance().getAttachedView());
        Ui.tap(reader.getString(R.string.pdf_bottom_reflow));
        Ui.waitFor("scroll mode", () -> DeviceCapabilities.getInstance().isScrollMode());
        Ui.settle();
        Ui.waitFor("old view collected", () -> {
            System.gc();
            return old.get() == null;
        });
    }

    /** The bottom bar's settings panel: rotation lock, background themes (night among them) and single page. */
    @Test
    public void settingsPanelSetsRotationThemeAndLayout() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("t.pdf"), "One", "Two", "Three"));
        Ui.tap(reader.getString(R.string.action_settings));
        android.view.View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Ui.tap(panel, reader.getString(R.string.pdf_setting_page_screen_lock));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
        int text = dark("settings-white.png");
        swatch(panel, 0xFFF6ECCF).performClick();
        Ui.waitFor("pages tinted yellow", () -> page("settings-yellow.png").getPixel(160, 20)
                == ReadingTheme.COWHIDE_YELLOW.getBackColor());
        swatch(panel, 0xFF202020).performClick();
        Ui.waitFor("pages rendered anew in night colours", () -> page("settings-night.png").getPixel(160, 20) == android.graphics.Color.BLACK);
        Ui.tap(panel, reader.getString(R.string.pdf_setting_page_mode_single));
        Ui.waitFor("single page mode", () -> DeviceCapabilities.getInstance().getMode() == 4);
        Ui.waitFor("single page drawn, dark", () -> dark("settings-single.png") > text * 20);
        // the settings are kept for the next reader: the other tests of this JVM read on white, continuous
        swatch(panel, 0xFFFFFFFF).performClick();
        Ui.tap(panel, reader.getString(R.string.pdf_setting_page_mode_continue));
    }

    /** The background swatch of this colour in the settings panel. */
    private static android.view.View swatch(android.view.View panel, int colour) {
        return Ui.find(panel, v -> v instanceof android.widget.RadioButton && v.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor() == colour);
    }

    @Test
    public void scrollBarThumbDragsToPage() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("s.pdf"), "One", "Two", "Three", "Four", "Five"));
        int[] at = new int[2];
        Ui.pageView().getLocationInWindow(at);
        float x = at[0] + Ui.pageView().getWidth() / 2f, y = at[1] + Ui.pageView().getHeight() / 2f;
        Ui.stroke(reader.getWindow().getDecorView(), x, y + 60, x, y + 40, x, y + 20, x, y);
        assertTrue("flung on", Ui.find("[2-5]/5") != null);
        // the thumb: the pixels of its colour along the right edge
        int colour = ((GradientDrawable) reader.getDrawable(R.drawable.pdf_fast_jump_tag)).getColor().getDefaultColor();
        Bitmap shot = Ui.shot(reader.getWindow().getDecorView(), "modes-thumb.png");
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
        Ui.stroke(reader.getWindow().getDecorView(), tx / n, ty / n, tx / n, (ty / n + at[1]) / 2, tx / n, at[1]);
        Ui.waitFor("page 1/5", () -> Ui.find("1/5") != null);
    }

    /** With volume key paging on, the volume down key moves on to the next page. */
    @Test
    public void volumeDownPagesOnward() throws Exception {
        SettingsDatabase.setOfflineEnabled(RuntimeEnvironment.getApplication(), true); // volume key paging
        reader = Ui.open(Ui.pdf(tmp.newFile("v.pdf"), "One", "Two", "Three"));
        assertEquals(1, Ui.pageView().getReadMgr().getCurrentPage());
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        SettingsDatabase.setOfflineEnabled(RuntimeEnvironment.getApplication(), false);
        Ui.waitFor("page 2", () -> Ui.pageView().getReadMgr().getCurrentPage() == 2);
    }

    /** A long document whose last page is taller: once that page is shown, the scroll bar's heights take its real size. */
    @Test
    public void scrollBarTakesLastPageSize() throws Exception {
        File file = tmp.newFile("long.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 12; i++) {
                doc.addPage(new PDPage(i < 11 ? PDRectangle.LETTER : PDRectangle.LEGAL));
            }
            doc.save(file);
        }
        reader = Ui.open(file);
        PageSizeCache sizes = PageSizeCache.getInstance();
        Ui.waitFor("page heights estimated", () -> sizes.getTotalHeight() > 0);
        Ui.tap("\\d+/12");
        Ui.confirm("12");
        Ui.waitFor("page 12/12", () -> Ui.find("12/12") != null);
        float last = PDFPageCache.getInstance().getPageZoom(12);
        Ui.waitFor("last page's own height", () -> Math.abs(sizes.getTotalHeight() - sizes.getPageOffset(12) - last) < 1);
    }
}
