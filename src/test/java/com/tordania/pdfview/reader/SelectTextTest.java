package com.tordania.pdfview.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.reader.controller.contextview.ContextOpBaseBarArrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** R3: a long press on a word selects it; its menu copies the text or marks it up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectTextTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PDFReader reader;

    /** Long-presses the word "alpha" of the first page and returns the selection menu. */
    private View selectAlpha() throws Exception {
        Ui.longPress(Ui.pageView(), 120, 196);
        assertTrue("selected", Ui.pageView().getSelection().hasRange());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Pixels of a clear colour (neither grey nor white) in the page view. */
    private static int coloured(String png) throws Exception {
        Bitmap b = Ui.shot(Ui.pageView(), png);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                int c = b.getPixel(x, y);
                if (Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) - Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c))) > 60) n++;
            }
        }
        return n;
    }

    @Test
    public void selectedWordIsCopiedAndHighlighted() throws Exception {
        reader = Ui.open(Ui.pdf(tmp.newFile("t.pdf"), "Hello alpha", "Two"));
        selectAlpha().findViewById(android.R.id.copy).performClick();
        Ui.settle();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alpha", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
        Ui.pageView().dismissAll();

        int before = coloured("select-before.png");
        selectAlpha().findViewById(-997).performClick();
        Ui.settle();
        Ui.pageView().dismissAll();
        Ui.waitFor("the selection gone", () -> !Ui.pageView().getSelection().hasRange());
        Ui.waitFor("highlight drawn", () -> {
            try {
                return coloured("select-highlight.png") > before + 100;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The menu bar's arrow, tinted white at night, loses the tint when night mode is turned off. */
    @Test
    public void contextArrowDropsNightTintInDayMode() {
        ContextOpBaseBarArrows arrow = new ContextOpBaseBarArrows(Ui.app());
        arrow.setNightMode(true);
        arrow.setNightMode(false);
        assertNull(arrow.getColorFilter());
    }
}
