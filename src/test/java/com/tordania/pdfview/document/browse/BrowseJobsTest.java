/*
 * Drives the app's document browsing screens under Robolectric by building MainActivity and the
 * activities it opens, with PDFs written into the emulated external storage. Each test first
 * writes its files under root, then builds a screen, polls with waitFor until the background scan
 * fills a RecyclerView, and compares row names read through names. The files must exist before the
 * screen is built, because the screen's scan is what lists them. Screens that a click opens are
 * rebuilt from the intent the shadow recorded, and results are handed back through the same
 * shadow.
 */
package com.tordania.pdfview.document.browse;

import static com.tordania.pdfview.Ui.hasRow;
import static com.tordania.pdfview.Ui.pdf;
import static com.tordania.pdfview.Ui.rows;
import static com.tordania.pdfview.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.tordania.pdfview.MainActivity;
import com.tordania.pdfview.R;
import com.tordania.pdfview.Ui;
import com.tordania.pdfview.document.common.db.persistence.RemotePreferences;
import com.tordania.pdfview.document.entites.FileRadarRecord;
import com.tordania.pdfview.wifi.transfer.ui.WifiSendActivity;
import com.tordania.pdfview.document.fileBrowse.allDocument.SendAllDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.homeDocument.HomeFragment;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.RecentlyDocumentActivity;
import com.tordania.pdfview.document.fileBrowse.recentlyDocument.SubRecentlyDocumentActivity;
import com.tordania.pdfview.document.radar.LocalDocumentManager;
import com.tordania.pdfview.document.fileBrowse.searchDocument.SearchDocumentActivity;
import com.tordania.pdfview.document.label.LabelManager;
import com.tordania.pdfview.document.label.labelFilter.LabelFilterActivity;
import com.tordania.pdfview.document.radar.DocumentActionHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** D1, D2, D4, D5, D12: the document browsing screens, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * Storage root read after Ui.app() in mount; every test places its files beneath it so the
     * app's scans can reach them.
     */
    private File root;

    @Before
    public void mount() {
        Ui.app(); // one volume, as on a device: the app's external files lie under the shared storage
        // Read only after Ui.app() has run, so the directory belongs to the application that call
        // prepared.
        root = Environment.getExternalStorageDirectory();
    }

    private static MainActivity main() {
        // setup() runs create, start and resume, so the home page and its fragments exist by the
        // time the activity is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(Fragment page) {
        // The id comes from the document module's R, not the app's R. getView() is null until the
        // fragment has created its view, so call this only after the activity is set up.
        return page.getView().findViewById(com.tordania.pdfview.document.R.id.recycler_content);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The first text of each row stands for its name. A row with no text adds "" so the list
        // keeps one entry per row and indexes still line up, as with the "All documents" header in
        // d2.
        for (List<String> row : rows(rv)) out.add(row.isEmpty() ? "" : row.get(0));
        return out;
    }

    @Test
    public void d1_homeListsRecentsNewestFirstAndFiltersByLabel() throws Exception {
        File old = pdf(new File(root, "Docs/old.pdf"), 1), fresh = pdf(new File(root, "Docs/fresh.pdf"), 1);
        DocumentActionHelper.addRecent(1, "old.pdf", old.getPath());
        // Makes the second recent entry get a later time than the first, which the newest-first
        // order asserted below depends on.
        Thread.sleep(5);
        DocumentActionHelper.addRecent(2, "fresh.pdf", fresh.getPath());
        MainActivity main = main();
        main.findViewById(R.id.home_document).performClick();
        // Looks the fragment up by type rather than by position, because the manager may hold
        // other pages besides the home page.
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        RecyclerView rv = list(home);
        waitFor("recents shown", () -> hasRow(rv, "old.pdf") && hasRow(rv, "fresh.pdf"));
        // fresh.pdf was added last, so newest first puts it above old.pdf.
        assertEquals(Arrays.asList("fresh.pdf", "old.pdf"), names(rv));

        // The callback is empty, so Ui.settle is what lets the label write finish before the
        // filter is opened.
        LabelManager.setLabelOnFile(main, "Work", old.getPath(), true, ok -> { });
        Ui.settle();
        home.getView().findViewById(com.tordania.pdfview.document.R.id.ln_filter_recent).performClick();
        // The click only records the filter's intent; the test builds LabelFilterActivity from
        // that intent itself.
        Intent asked = shadowOf(main).getNextStartedActivity();
        LabelFilterActivity filter = Robolectric.buildActivity(LabelFilterActivity.class, asked).setup().get();
        Ui.settle();
        Ui.tap(filter.getWindow().getDecorView(), "Work");
        Ui.tap(filter.getWindow().getDecorView(), filter.getString(com.tordania.pdfview.document.R.string.public_ok));
        // Delivers the filter's result to main as if the filter screen had returned. Only old.pdf
        // carries "Work", so the list narrows to that one row.
        shadowOf(main).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("only the labelled file", () -> names(rv).equals(Arrays.asList("old.pdf")));
    }

    /** In a sandbox of its own (other graphics mode): the radar keeps the storage root of the process's first start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void d1_radarRecordsAFileArrivingInADownloadFolder() throws Exception {
        File download = new File(root, "Download"), arrived = new File(download, "arrived.pdf");
        download.mkdirs();
        MainActivity main = main(); // the home page starts the radar on the configured folders
        waitFor("the new file recorded", () -> {
            arrived.delete(); // each pass lets a file arrive again, whenever the watch has begun
            try { pdf(arrived, 1); } catch (Exception e) { throw new AssertionError(e); }
            // The radar's latest record is kept as a string in the "fileradar_record" preferences;
            // a missing record counts as "not yet" and the loop tries again.
            FileRadarRecord record = FileRadarRecord.parseFileRadarRecord(RemotePreferences.getPreferences(main, "fileradar_record")
                    .getString("fileradar_recent_record", null));
            // Passes only when the record names the file that arrived and the folder title is
            // "Download".
            return record != null && arrived.getPath().equals(record.mFilePath) && "Download".equals(record.mTitleEn);
        });
    }

    @Test
    public void d2_allDocumentsScanListsThePdfsOfTheStorage() throws Exception {
        // Dated a minute back so that manual.pdf is the newer file, which the order check below
        // relies on.
        pdf(new File(root, "Docs/Sub/report.pdf"), 1).setLastModified(System.currentTimeMillis() - 60_000);
        pdf(new File(root, "Download/manual.pdf"), 1);
        // A text file in the same tree; the scan must leave it out.
        java.nio.file.Files.write(Ui.storage("Docs/notes.txt").toPath(), "text".getBytes());
        MainActivity main = main();
        // Fragment 0 is the page shown at start, the all-documents list.
        RecyclerView rv = list(main.getSupportFragmentManager().getFragments().get(0));
        waitFor("the scan", () -> hasRow(rv, "report.pdf") && hasRow(rv, "manual.pdf"));
        // one volume: no SD card entry, and no signed-in cloud; only the PDFs, whatever their folder
        List<String> names = names(rv);
        // The header row always comes before the files.
        assertEquals("All documents", names.get(0));
        assertTrue(names.indexOf("manual.pdf") < names.indexOf("report.pdf")); // newest first
        assertFalse(names.contains("notes.txt") || names.contains("SD card"));
    }

    @Test
    public void d4_recentFoldersListTheirNewestFiles() throws Exception {
        pdf(new File(root, "UCDownloads/dl.pdf"), 1);
        pdf(new File(root, "WhatsApp/Media/WhatsApp Documents/wa.pdf"), 1);
        MainActivity main = main();
        main.findViewById(R.id.home_document).performClick();
        // After the click the home page is the second fragment the manager holds.
        Fragment home = main.getSupportFragmentManager().getFragments().get(1);
        home.getView().findViewById(com.tordania.pdfview.document.R.id.ln_recently_receiver).performClick();
        Activity recent = Ui.next(RecentlyDocumentActivity.class);
        RecyclerView rv = recent.findViewById(com.tordania.pdfview.document.R.id.recycler_content);
        waitFor("folders", () -> hasRow(rv, "dl.pdf"));
        // The exact rows asserted are the header, the UCDownloads folder, the storage root's
        // folder, the "File radar" entry and dl.pdf; wa.pdf does not appear among them.
        assertEquals(Arrays.asList("Recent folders", "UCDownloads", root.getName(), "File radar", "dl.pdf"), names(rv));
        Ui.row(rv, "UCDownloads").performClick();
        Activity sub = Ui.next(SubRecentlyDocumentActivity.class);
        RecyclerView files = sub.findViewById(com.tordania.pdfview.document.R.id.recycler_content);
        // The folder's own screen lists only the file inside it.
        waitFor("the folder's files", () -> names(files).equals(Arrays.asList("dl.pdf")));
    }

    @Test
    public void d5_searchFindsDocumentsByName() throws Exception {
        pdf(new File(root, "Docs/Quarterly tally.pdf"), 1);
        pdf(new File(root, "Docs/menu.pdf"), 1);
        MainActivity main = main();
        Ui.settle();
        // button_one opens the search screen.
        main.findViewById(R.id.button_one).performClick();
        Activity search = Ui.next(SearchDocumentActivity.class);
        RecyclerView rv = Ui.find(search.getWindow().getDecorView(), RecyclerView.class::isInstance);
        // Waits until the shared LocalDocumentManager holds scanned entries; a query typed before
        // that would be matched against an empty list.
        waitFor("the scan behind the search", () -> !LocalDocumentManager.getInstance().loadEntries().isEmpty());
        // The query is upper case while the file name is lower case, so the match ignores case;
        // menu.pdf must not appear.
        Ui.<EditText>find(search.getWindow().getDecorView(), EditText.class::isInstance).setText("TALLY");
        waitFor("the match", () -> names(rv).equals(Arrays.asList("Quarterly tally.pdf")));
        Ui.<EditText>find(search.getWindow().getDecorView(), EditText.class::isInstance).setText("zzz");
        // A query that matches nothing leaves the list with no rows.
        waitFor("no match", () -> names(rv).isEmpty());
    }

    @Test
    public void d12_pickedFilesGoToTheWifiSendScreen() throws Exception {
        File a = pdf(new File(root, "Docs/a.pdf"), 1);
        pdf(new File(root, "Docs/b.pdf"), 1);
        // The choose-mode extra opens the screen for picking files rather than opening them.
        Intent pick = new Intent(Ui.app(), SendAllDocumentActivity.class).putExtra("all_document_choose_mode", true);
        Activity send = Ui.start(SendAllDocumentActivity.class, pick);
        RecyclerView rv = send.findViewById(com.tordania.pdfview.document.R.id.recycler_content);
        waitFor("files", () -> hasRow(rv, "a.pdf"));
        // the row's file name is laid out beside the checkbox, not squeezed to nothing by it
        assertTrue(Ui.find(Ui.row(rv, "a.pdf"), "a.pdf").getWidth() > 0);
        Ui.row(rv, "a.pdf").performClick();
        // The button's text is built from the count string with 1, so the tap only finds it once
        // exactly one file is picked.
        Ui.tap(send.getWindow().getDecorView(), send.getString(com.tordania.pdfview.document.R.string.pdf_wifi_send_count, 1));
        Intent wifi = shadowOf(send).getNextStartedActivity();
        assertEquals(WifiSendActivity.class.getName(), wifi.getComponent().getClassName());
        // Only the picked file's path is passed on, under EXTRA_FILE_PATHS.
        assertEquals(Arrays.asList(a.getPath()), wifi.getStringArrayListExtra("EXTRA_FILE_PATHS"));
    }

    @Test
    public void d5_searchMarksTheMatchInANameThatLowercasingLengthens() throws Exception {
        // Java lowercases U+0130 to two chars, "i" plus a combining dot, so the lowercased name is
        // one char longer than the name shown.
        String name = "\u0130zmir map.pdf";
        pdf(new File(root, "Docs/" + name), 1);
        MainActivity main = main();
        Ui.settle();
        main.findViewById(R.id.button_one).performClick();
        Activity search = Ui.next(SearchDocumentActivity.class);
        RecyclerView rv = Ui.find(search.getWindow().getDecorView(), RecyclerView.class::isInstance);
        // Waits for this exact name in the scan, not just any entry.
        waitFor("the scan behind the search", () -> LocalDocumentManager.getInstance().loadEntries().stream().anyMatch(d -> name.equals(d.getName())));
        // "map.pdf" lies after the char that lengthens, so any offset taken from the lowercased
        // name is shifted by one against the name shown.
        Ui.<EditText>find(search.getWindow().getDecorView(), EditText.class::isInstance).setText("MAP.PDF");
        waitFor("the match", () -> names(rv).equals(Arrays.asList(name)));
    }
}
