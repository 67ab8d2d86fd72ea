package com.tordania.pdfview.reader.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.print.ILayoutResultCallback;
import android.print.IPrintDocumentAdapter;
import android.print.IPrintManager;
import android.print.IWriteResultCallback;
import android.print.PageRange;
import android.print.PrintAttributes;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.reader.PDFReader;
import com.tordania.pdfview.reader.R;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.function.BiConsumer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

/** R12: print from the title bar's menu; the system print service gets an adapter that writes the document. */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /** A system interface answered in this process, as the print spooler answers it on a device. */
    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type, BiConsumer<String, Object[]> calls) {
        // Every call except asBinder is passed on by name with its arguments and answered with
        // null, so only void methods can be answered this way.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The binder plumbing asks the stub for its binder; a fresh local Binder keeps the
            // call in this process.
            if (method.getName().equals("asBinder")) return new Binder();
            calls.accept(method.getName(), args);
            return null;
        });
    }

    @Test
    public void printHandsThePrintServiceTheDocumentsPages() throws Exception {
        File source = Ui.pdf(Ui.storage("Download/print.pdf"), 3);
        // Robolectric has no print service: a device with printing has one that takes the job.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PRINTING, true);
        IPrintDocumentAdapter[] job = new IPrintDocumentAdapter[1];
        // The print manager's "print" call carries the document adapter as its second argument;
        // any other call keeps the adapter already held.
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager.class,
                service(IPrintManager.class, (name, args) -> job[0] = name.equals("print") ? (IPrintDocumentAdapter) args[1] : job[0]));
        // PrintManager prints only for an activity's own context; Robolectric gives activities the
        // application's context unless asked for their own.
        System.setProperty("robolectric.createActivityContexts", "true");
        // The property is cleared in finally so that later tests get Robolectric's default
        // contexts even if opening or tapping fails.
        try {
            PDFReader reader = Ui.open(source);
            Ui.tap(reader.getString(R.string.pdf_toolbar_more));
            Ui.tap(reader.getString(R.string.pdf_title_bar_print));
        } finally {
            System.clearProperty("robolectric.createActivityContexts");
        }
        assertNotNull("print job", job[0]);

        // The spooler lays the document out on the chosen paper, then has it written into its file.
        Object[] laidOut = new Object[1];
        PageRange[][] written = new PageRange[1][];
        // Calls follow the spooler's order: start, layout, write only once layout has finished,
        // then finish.
        job[0].start();
        // The first attributes are the old, empty ones and the second the new ones: A4 at 300 dpi
        // with no margins. The trailing 1, and the 2 given to write, tell one request from the
        // next.
        job[0].layout(new PrintAttributes.Builder().build(), new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4).setResolution(new PrintAttributes.Resolution("r", "r", 300, 300))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build(),
                service(ILayoutResultCallback.class, (name, args) -> laidOut[0] = name.equals("onLayoutFinished") ? args[0] : laidOut[0]), null, 1);
        // Layout is answered through the callback, so the test waits for onLayoutFinished before
        // writing.
        Ui.waitFor("layout", () -> laidOut[0] != null);
        File spooled = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spooled.pdf");
        // MODE_TRUNCATE empties a file left by an earlier run, so the page count reflects only
        // this write.
        job[0].write(new PageRange[] {PageRange.ALL_PAGES}, ParcelFileDescriptor.open(spooled,
                        ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY),
                service(IWriteResultCallback.class, (name, args) -> written[0] = name.equals("onWriteFinished") ? (PageRange[]) args[0] : written[0]), 2);
        Ui.waitFor("write", () -> written[0] != null);
        job[0].finish();
        try (PDDocument doc = PDDocument.load(spooled)) {
            // ALL_PAGES was asked for, so all 3 pages of the source must reach the spooled file.
            assertEquals(3, doc.getNumberOfPages());
        }
    }
}
