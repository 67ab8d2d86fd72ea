/*
 * Collects reader settings and document facts and sends them to analytics. It is a lazily created
 * singleton that PDFReader attaches when each session starts. On stop, reportReaderOpened sends
 * the reading mode, reflow spacing, background and orientation, queues the label summary and stops
 * the gesture timer. On destroy, reportEncryptStatus sends a password and permission category.
 * Detaching drops the singleton, so the next getInstance builds a fresh one.
 */
package com.tordania.pdfview.reader;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tordania.pdfview.reader.lifecycle.BaseController;
import com.tordania.pdfview.reader.mode.DeviceCapabilities;
import com.tordania.pdfview.reader.reader.permission.DocumentManager;
import com.tordania.pdfview.reader.reader.settings.ReaderSettings;
import com.tordania.pdfview.reader.state.ReaderState;
import com.tordania.pdfview.share.analytics.EventLogger;
import com.tordania.pdfview.share.analytics.EventTracker;
import com.tordania.pdfview.share.database.DatabaseManager;

import editors.ads.pdffiles.ads.reader.display.ReadingTheme;
import editors.ads.reader.log.Preconditions;

public class ReaderStatsReporter extends BaseController {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ReaderStatsReporter instance;

    /**
     * Stays null until attach runs; reportReaderOpened checks this before sending anything.
     */
    private PDFReader activity;

    @Override
    public void attach(PDFReader pdfReader) {
        super.attach(pdfReader);
        // Copies the reader stored by the base attach, so attach must run before any report method
        // that uses activity.
        activity = reader;
    }

    @Override
    protected void onDetach() {
        // Dropping the instance means the next attach in a later session goes to a new reporter.
        instance = null;
    }

    public static ReaderStatsReporter getInstance() {
        if (instance == null) {
            synchronized (ReaderStatsReporter.class) {
                if (instance == null) {
                    instance = new ReaderStatsReporter();
                }
            }
        }
        return instance;
    }

    private void reportLabelStats() {
        // Runs the label count in a database task that is not canceled on stop.
        DatabaseManager.getInstance(activity).requestInstance(new LabelSummaryTask(this, false));
    }

    private void reportReflowSpace() {
        // Spacing is reported only in scroll mode; in other modes nothing is sent.
        if (!DeviceCapabilities.getInstance().isScrollMode())
            return;

        Preconditions.checkNotNull(activity);
        int spaceLevel = ReaderState.getInstance().getReaderState().getReflowSpace();
        String space;
        // Level 1 maps to the small label, 2 to the middle label, and any other value, such as 0
        // or 3, to the big label.
        switch (spaceLevel) {
            case 1:
                space = activity.getString(R.string.als_reflow_space_small);
                break;
            case 2:
                space = activity.getString(R.string.als_reflow_space_middle);
                break;
            default:
                space = activity.getString(R.string.als_reflow_space_big);
                break;
        }
        EventLogger.logEvent("reading", "text_reflow",
                activity.getString(R.string.als_reflow_space) + space);
    }

    private void reportReadingMode() {
        Preconditions.checkNotNull(activity);
        // Mode 4 is reported as single page, 2 as reflow, and any other value as continuous.
        int value = DeviceCapabilities.getInstance().getMode();
        String modeName;
        switch (value) {
            case 4:
                modeName = activity.getString(R.string.als_reading_mode_single);
                break;
            case 2:
                modeName = activity.getString(R.string.als_reading_mode_reflow);
                break;
            default:
                modeName = activity.getString(R.string.als_reading_mode_continuous);
                break;
        }

        String title = activity.getString(R.string.als_reading_mode);
        Bundle b = new Bundle();
        // The value is the mode title directly followed by the mode name.
        b.putString("data_bundle_settings_key", String.format("%s%s", title, modeName));
        EventTracker.getInstance().onReadingSettingsClick(37, b);
    }

    private void reportOrientation() {
        ReaderSettings settings = ReaderState.getInstance().getReaderState();
        Bundle b = new Bundle();
        // -1 maps to the auto-rotate label and SENSOR_LANDSCAPE to the lock-horizontal label. Any
        // other value leaves the bundle empty, but event 36 is still sent.
        switch (settings.getScrollOrientation()) {
            case -1:
                b.putString("data_bundle_settings_key", activity.getString(R.string.als_reader_settings_auto_rotate));
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                b.putString("data_bundle_settings_key", activity.getString(R.string.als_reader_settings_lock_horizontal));
                break;

            default:
                break;
        }
        com.tordania.pdfview.share.analytics.EventTracker.getInstance().onReadingSettingsClick(36, b);
    }

    private void reportBackground(){
        int value = ReaderState.getInstance().getReaderState().getBgMode();
        // Stays -1 for a mode outside the five listed, and then no event is sent.
        int backgroundId = -1;

        switch (value){
            case ReadingTheme.BG_MODE_WHITE:
                backgroundId = R.string.als_reader_settings_background_white_default;
                break;
            case ReadingTheme.BG_MODE_GRAY:
                backgroundId = R.string.als_reader_settings_background_grey;
                break;
            case ReadingTheme.BG_MODE_YELLOW:
                backgroundId = R.string.als_reader_settings_background_yellow;
                break;
            case ReadingTheme.BG_MODE_NIGHT:
                backgroundId = R.string.als_reader_settings_background_black;
                break;
            case ReadingTheme.BG_MODE_GREEN:
                backgroundId = R.string.als_reader_settings_background_green;
            default:
                break;
        }
        if(backgroundId != -1){
            Bundle b = new Bundle();
            b.putString("data_bundle_settings_key", activity.getString(backgroundId));
            com.tordania.pdfview.share.analytics.EventTracker.getInstance().onReadingSettingsClick(35, b);
        }
    }

    /**
     * Sends event 147 with a category built from whether the document needs a password, whether
     * the user has owner permission and whether the user password is empty. Needs password: owner
     * with empty password gives "normalAuthority", anything else gives "normalandowner". No
     * password: owner with empty password gives "none", anything else gives "ownerAuthority".
     * Nothing is sent without a document.
     */
    public void reportEncryptStatus(){
        if(DocumentManager.getInstance().getDocument() != null) {
            boolean isEncrypt = DocumentManager.getInstance().getDocument().isPasswordRequired();
            boolean isOwner = DocumentManager.getInstance().getPermissions().isOwner();
            String path = DocumentManager.getInstance().getDocument().getUserPassword();
            String isUsePassword = "normalandowner";
            if(isEncrypt){
                if(isOwner && TextUtils.isEmpty(path)){
                    isUsePassword = "normalAuthority";
                }else{
                    isUsePassword = "normalandowner";
                }
            }
            else {
                if (isOwner && TextUtils.isEmpty(path)) {
                    isUsePassword = "none";
                } else {
                    isUsePassword = "ownerAuthority";
                }
            }
            // Only the category and the two flags are logged, not the password text.
            Log.d("click", "isEncrypt: status  "+isUsePassword);
            Log.d("click", "isEncrypt:   "+isEncrypt);
            Log.d("click", "isOwner:   "+isOwner);
            Bundle b = new Bundle();
            b.putString("data_bundle_fb_path_source_key", isUsePassword);
            com.tordania.pdfview.share.analytics.EventTracker.getInstance().logEvent(147, b);
        }
    }

    /**
     * Returns early when never attached, so a stop before attach sends nothing.
     */
    public void reportReaderOpened() {
        if (activity == null)
            return;

        reportReadingMode();
        reportReflowSpace();
        reportBackground();
        reportOrientation();
        reportLabelStats();

        // Ends the reading gesture timer that EventLogger tracks under this key.
        EventLogger.stop(
                new EventLogger.EventKey("reading", "gesture"), true);
    }

}
