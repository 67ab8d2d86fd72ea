package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.tordania.pdfview.reader.mode.DeviceCapabilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

/** R2: the page number jumps to a typed page; the bottom bar turns reflow (text set anew, with battery and clock) on and off. */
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
        try {
            android.graphics.Bitmap b = ReaderUi.draw(ReaderUi.renderView(), png);
            int n = 0;
            for (int y = 0; y < b.getHeight(); y += 2) for (int x = 0; x < b.getWidth(); x += 2) if (android.graphics.Color.red(b.getPixel(x, y)) < 80) n++;
            return n;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pageNumberJumpsToTypedPage() throws Exception {
        reader = ReaderUi.open(ReaderUi.pdf(tmp.newFile("m.pdf"), "One", "Two", "Three"));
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
        assertTrue(ReaderUi.await(() -> DeviceCapabilities.getInstance().isReflowEnabled()));
        assertTrue("reflowed text drawn", ReaderUi.await(() -> dark("modes-reflow.png") > 50));
        ReaderUi.tap(reader, R.string.pdf_bottom_reflow);
        assertTrue(ReaderUi.await(() -> DeviceCapabilities.getInstance().isContinuousMode()));
        assertTrue("page drawn again", ReaderUi.await(() -> dark("modes-continuous.png") > 50));
    }
}
