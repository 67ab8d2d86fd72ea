package com.tordania.pdfview.reader.app.exit;

import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.save.SaveController;

/**
 * Stands between the reader and its finish: unsaved changes are saved first, and leaving the
 * screen for a while saves them too.
 */
public class ExitGuard extends BaseController {
    private static ExitGuard instance;

    public static synchronized ExitGuard getInstance() {
        if (instance == null) {
            instance = new ExitGuard();
        }
        return instance;
    }

    @Override
    public void attach(PDFReader pdfReader) {
        super.attach(pdfReader);
        // The save controller gets the same reader, so its saves work on this reader's document.
        SaveController.getInstance().attach(pdfReader);
    }

    /** True when a save has started; the reader finishes once it is done. */
    public boolean handleFinish() {
        // With no reader attached nothing is saved, and false lets the finish go ahead at once.
        return reader != null && SaveController.getInstance().requestSave();
    }

    public void onActivityPause() {
        if (reader != null) {
            // Saved on every pause, whether or not the screen comes back.
            SaveController.getInstance().saveDocument();
        }
    }

    @Override
    protected void onDetach() {
        // The next getInstance then builds a fresh guard that holds no reader from this screen.
        instance = null;
    }
}
