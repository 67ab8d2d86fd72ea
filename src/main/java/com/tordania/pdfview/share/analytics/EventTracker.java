/*
 * Turns numeric UI event codes, plus a few string, boolean or Bundle inputs, into analytics calls.
 * Most handlers switch on a code and send a fixed three-string event to AnalyticsInitializer, and
 * many also send a matching event to EventLogger, sometimes as a string resource id instead of
 * text. Codes are not unique across handlers: 5, 6 and 7 mean cloud statuses in onSettingsStatus,
 * folders in onAllDocClick and save paths in onSaveAsPathSelected, so the handler chosen fixes the
 * meaning. A code that a handler does not list returns with nothing logged. One shared instance
 * comes from getInstance, and the dispatcher methods near the end pass a single code to several
 * handlers whose code sets do not overlap.
 */
package com.tordania.pdfview.share.analytics;

import android.os.Bundle;

import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.R;

/**
 * 事件埋点调度器，按事件编号上报统计事件。
 */
public class EventTracker {
    /**
     * Handles 17, 19 to 22, 32, 33, 129 and 130, each with one AnalyticsInitializer event. Codes
     * 17 to 32 also send an EventLogger event with a string resource, while 33, 129 and 130 send
     * none. Here 19 means the settings entry; onReadingPageClick reads the same 19 as the reader's
     * settings button, and trackEvent routes 19 only to this method.
     */
    public void onMeCenterClick(int eventCode) {
        switch (eventCode) {
            case 17:
                AnalyticsInitializer.logEvent("center_me", "click", "login");
                // Cases 17, 19, 20 and 22 all pass the same user-center path resource; only 21 and
                // 32 pass resources of their own.
                EventLogger.logEventWithResource("Center", "login", R.string.als_settings_path_userCenter);
                return;
            case 19:
                AnalyticsInitializer.logEvent("center_me", "click", "settings");
                EventLogger.logEventWithResource("settings", "path", R.string.als_settings_path_userCenter);
                return;
            case 20:
                AnalyticsInitializer.logEvent("center_me", "click", "feedback");
                EventLogger.logEventWithResource("Center", "feedback", R.string.als_settings_path_userCenter);
                return;
            case 21:
                AnalyticsInitializer.logEvent("center_me", "click", "recommend");
                EventLogger.logEventWithResource("Center", "recommend", R.string.als_recommend_entrance);
                return;
            case 22:
                AnalyticsInitializer.logEvent("center_me", "click", "about");
                EventLogger.logEventWithResource("Center", "about", R.string.als_settings_path_userCenter);
                return;
            case 32:
                AnalyticsInitializer.logEvent("center_login", "click", "ok");
                EventLogger.logEventWithResource("Center", "login", R.string.als_wps_pdf_user_login_login_ok);
                return;
            case 33:
                AnalyticsInitializer.logEvent("center_login", "click", "register");
                return;
            case 129:
                AnalyticsInitializer.logEvent("center_me", "click", "rate");
                return;
            case 130:
                AnalyticsInitializer.logEvent("center_me", "click", "check");
                return;
            default:
                return;
        }
    }

    /**
     * Only code 88 is handled. resId goes unchanged to both loggers, so the caller's choice of
     * string resource is what identifies the annotation tool.
     */
    public void onAnnotationClick(int eventCode, int resId) {
        if (eventCode != 88) {
            return;
        }
        AnalyticsInitializer.logEventCode("reading_annotation", "click", resId);
        EventLogger.logEventWithResource("reading", "annotator", resId);
    }

    /**
     * For 34, status is ignored: it logs a fixed "clear" label and also an EventLogger event.
     * Every other listed code forwards status as the third value and makes no EventLogger call.
     * Codes 5, 6 and 7 name cloud services here, unlike the same numbers in onAllDocClick.
     */
    public void onSettingsStatus(int eventCode, String status) {
        switch (eventCode) {
            case 5:
                AnalyticsInitializer.logEvent("center_settings", "statusgoogledrive", status);
                return;
            case 6:
                AnalyticsInitializer.logEvent("center_settings", "statusonedrive", status);
                return;
            case 7:
                AnalyticsInitializer.logEvent("center_settings", "statusdropbox", status);
                return;
            case 34:
                AnalyticsInitializer.logEvent("center_settings", "click", "clear");
                EventLogger.logEventWithResource("app_frame", "clearList", R.string.als_settings_clear);
                return;
            case 120:
                AnalyticsInitializer.logEvent("center_settings", "statusLabel", status);
                return;
            case 121:
                AnalyticsInitializer.logEvent("center_settings", "statusLight", status);
                return;
            case 128:
                AnalyticsInitializer.logEvent("center_settings", "statusVolum", status);
                return;
            default:
                return;
        }
    }

    /**
     * Click and source reports for quick share differ only in the second AnalyticsInitializer
     * value. Both send an identical EventLogger event, so EventLogger cannot tell a click from a
     * source report that carries the same value.
     */
    public void onQuickShareClick(String value) {
        AnalyticsInitializer.logEvent("tool_quickshare", "click", value);
        EventLogger.logEvent("tools", "QuickShare", value);
    }

    public void onQuickShareSource(String value) {
        AnalyticsInitializer.logEvent("tool_quickshare", "source", value);
        EventLogger.logEvent("tools", "QuickShare", value);
    }

    /**
     * EventLogger gets the localized mode name read from resources, while AnalyticsInitializer
     * gets a fixed key, "normal" or "mergeSave", so the analytics key stays the same in every
     * locale. BaseApplication.getInstance() is dereferenced, so the application must exist before
     * this runs.
     */
    public void onSaveModeSelected(boolean isNormalMode) {
        String modeName;
        String modePath;
        if (isNormalMode) {
            modeName = BaseApplication.getInstance().getResources().getString(
                    R.string.als_save_as_noraml_mode);
            modePath = "normal";
        } else {
            modeName = BaseApplication.getInstance().getResources().getString(
                    R.string.als_save_as_merge_mode);
            modePath = "mergeSave";
        }
        // EventLogger is called before AnalyticsInitializer here, the reverse of most handlers.
        EventLogger.logEvent("saveas", "mode", modeName);
        AnalyticsInitializer.logEvent("saveas_save", "savemode", modePath);
    }

    /**
     * Maps codes 5, 6 and 7 to the mobile, SD card and default path strings; any other code,
     * including 0, falls through to the cloud string. For example, 6 selects als_save_as_sd, and
     * that same localized text goes to both loggers.
     */
    public void onSaveAsPathSelected(int pathResId) {
        int saveAsPathResId;
        switch (pathResId) {
            case 5:
                saveAsPathResId = R.string.als_save_as_mobile;
                break;
            case 6:
                saveAsPathResId = R.string.als_save_as_sd;
                break;
            case 7:
                saveAsPathResId = R.string.als_save_as_default;
                break;
            default:
                saveAsPathResId = R.string.als_save_as_cloud;
                break;
        }
        // The text is resolved from resources at call time, so the logged path depends on the
        // device language.
        String path = BaseApplication.getInstance().getString(saveAsPathResId);
        EventLogger.logEvent("saveas", "path", path);
        AnalyticsInitializer.logEvent("saveas_save", "savepath", path);
    }

    /**
     * The Bundle is read before the code check, so args must be non-null for every code. Only 147
     * logs anything, and logEvent(int, Bundle) calls this only with 147. The value stored under
     * the fb path key is sent as the protection status.
     */
    public void onEncryptionStatus(int eventCode, Bundle args) {
        String value = args.getString("data_bundle_fb_path_source_key");
        if (eventCode != 147) {
            return;
        }
        AnalyticsInitializer.logEvent("reading_encryption_status", "protectionstatus", value);
        EventLogger.logEvent("encryption", "status", value);
    }

    /**
     * Takes no input and always sends the same pair of events: EventLogger first, then
     * AnalyticsInitializer.
     */
    public void onChangePasswordClick() {
        EventLogger.logEvent("reading", "encryption", "changePassword");
        AnalyticsInitializer.logEvent("reading_encryption_change_password", "click", "changePassword");
    }

    /**
     * Unlike the quick share pair, the PDF-to-image click and source handlers send nothing to
     * EventLogger.
     */
    public void onPdf2ImageClick(String value) {
        AnalyticsInitializer.logEvent("tool_pdf2image", "click", value);
    }

    public void onPdf2ImageSource(String value) {
        AnalyticsInitializer.logEvent("tool_pdf2image", "source", value);
    }

    /**
     * EventLogger gets the mode with a "mode: " prefix and AnalyticsInitializer gets it bare. For
     * example, true yields "mode: longImage" and "longImage".
     */
    public void onPdf2ImageMode(boolean longImage) {
        String mode = longImage ? "longImage" : "singlePage";
        EventLogger.logEvent("tools", "PDF2image", "mode: " + mode);
        AnalyticsInitializer.logEvent("tool_pdf2image", "mode", mode);
    }

    /**
     * Uses the same scheme as the mode: EventLogger receives "format: " + value, and
     * AnalyticsInitializer receives the raw value.
     */
    public void onPdf2ImageFormat(String value) {
        EventLogger.logEvent("tools", "PDF2image", "format: " + value);
        AnalyticsInitializer.logEvent("tool_pdf2image", "format", value);
    }

    /**
     * Prefixes the EventLogger value with "bottomCard: " and leaves the AnalyticsInitializer value
     * bare.
     */
    public void onPdf2ImageBottomCard(String value) {
        EventLogger.logEvent("tools", "PDF2image", "bottomCard: " + value);
        AnalyticsInitializer.logEvent("tool_pdf2image", "bottomCard", value);
    }

    /**
     * 112 sends only an AnalyticsInitializer click with a fixed path label. 114 to 116 report the
     * action to both loggers. 113 is not listed and logs nothing.
     */
    public void onWord2ImageClick(int eventCode) {
        switch (eventCode) {
            case 112:
                AnalyticsInitializer.logEvent("reading_word2image", "click", "path|reading");
                return;
            case 114:
                AnalyticsInitializer.logEvent("reading_word2image", "source", "change");
                EventLogger.logEvent("reading", "word2image", "change");
                return;
            case 115:
                AnalyticsInitializer.logEvent("reading_word2image", "source", "back");
                EventLogger.logEvent("reading", "word2image", "back");
                return;
            case 116:
                EventLogger.logEvent("reading", "word2image", "share");
                AnalyticsInitializer.logEvent("reading_word2image", "source", "share");
                return;
            default:
                return;
        }
    }

    /**
     * The format comes from the settings key, so args must be non-null. If the key is missing,
     * getString returns null and that null is passed to both loggers.
     */
    public void onWord2ImageFormat(Bundle args) {
        String format = args.getString("data_bundle_settings_key");
        AnalyticsInitializer.logEvent("reading_word2image", "format", format);
        EventLogger.logEvent("reading", "word2image", format);
    }

    /**
     * Only 118 and 119 are handled, with no EventLogger call. trackClick sends codes here after
     * onSearchSource, whose codes 2, 23 and 24 do not overlap with these.
     */
    public void onLabelClick(int eventCode) {
        switch (eventCode) {
            case 118:
                AnalyticsInitializer.logEvent("appframe_label", "click", "labelManage");
                return;
            case 119:
                AnalyticsInitializer.logEvent("appframe_label", "click", "filter");
                return;
            default:
                return;
        }
    }

    /**
     * The label name is read from the dw path key before the switch, so args must be non-null for
     * any code. 64 reaches AnalyticsInitializer only; 117 reaches both loggers.
     */
    public void onLabelAction(int eventCode, Bundle args) {
        String filePath = args.getString("data_bundle_dw_path_source_key");
        switch (eventCode) {
            case 64:
                AnalyticsInitializer.logEvent("appframe_label", "addlabelname", filePath);
                return;
            case 117:
                AnalyticsInitializer.logEvent("appframe_label", "newlabelname", filePath);
                EventLogger.logEvent("app_frame", "label", filePath);
                return;
            default:
                return;
        }
    }

    /**
     * 81, 82 and 84 report update-guide choices, and 85 to 87 report comment-guide choices, each
     * sent to both loggers with the same label. 83 shares the default branch and logs nothing.
     */
    public void onUpgradeGuideClick(int eventCode) {
        switch (eventCode) {
            case 81:
                AnalyticsInitializer.logEvent("appframe_guide", "update", "gpupgrade");
                EventLogger.logEvent("app_frame", "upgrade_guide", "gpupgrade");
                return;
            case 82:
                AnalyticsInitializer.logEvent("appframe_guide", "update", "wifinotice");
                EventLogger.logEvent("app_frame", "upgrade_guide", "wifinotice");
                return;
            case 83:
            default:
                return;
            case 84:
                AnalyticsInitializer.logEvent("appframe_guide", "update", "notnow");
                EventLogger.logEvent("app_frame", "upgrade_guide", "notnow");
                return;
            case 85:
                AnalyticsInitializer.logEvent("appframe_guide", "comment", "fivestar");
                EventLogger.logEvent("app_frame", "comment_guide", "fivestar");
                return;
            case 86:
                AnalyticsInitializer.logEvent("appframe_guide", "comment", "complaint");
                EventLogger.logEvent("app_frame", "comment_guide", "complaint");
                return;
            case 87:
                AnalyticsInitializer.logEvent("appframe_guide", "comment", "nexttime");
                EventLogger.logEvent("app_frame", "comment_guide", "nexttime");
                return;
        }
    }

    /**
     * Market events pass the caller's value through unchanged and go only to AnalyticsInitializer.
     */
    public void onMarketOpenPdf(String value) {
        AnalyticsInitializer.logEvent("market_fill", "openpdf", value);
    }

    public void onMarketInstall(String value) {
        AnalyticsInitializer.logEvent("market_fill", "installs", value);
    }

    /**
     * Codes 65 to 68 map to the four bottom tabs. AnalyticsInitializer gets a "bottom"-prefixed
     * label and EventLogger gets the plain tab name; for example, 66 gives "bottomMe" and "me".
     */
    public void onBottomNavClick(int eventCode) {
        switch (eventCode) {
            case 65:
                AnalyticsInitializer.logEvent("appframe_home", "click", "bottomHome");
                EventLogger.logEvent("app_frame", "bottom", "home");
                return;
            case 66:
                AnalyticsInitializer.logEvent("appframe_home", "click", "bottomMe");
                EventLogger.logEvent("app_frame", "bottom", "me");
                return;
            case 67:
                AnalyticsInitializer.logEvent("appframe_home", "click", "bottomDocument");
                EventLogger.logEvent("app_frame", "bottom", "document");
                return;
            case 68:
                AnalyticsInitializer.logEvent("appframe_home", "click", "bottomTool");
                EventLogger.logEvent("app_frame", "bottom", "tool");
                return;
            default:
                return;
        }
    }

    /**
     * Handles 69 to 73, 80, 90, 91 and 150; 74 to 79 fall into the default branch and log nothing.
     * In EventLogger, 69 to 71 fall under "process", 72, 73 and 80 under "edit", and 90 and 91
     * under "scan". 150 has no EventLogger event.
     */
    public void onToolPageClick(int eventCode) {
        switch (eventCode) {
            case 69:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "pdf2image");
                EventLogger.logEvent("tools", "process", "pdf2image");
                // Also reports the tool page as PDF-to-image's source, so this one code yields two
                // AnalyticsInitializer events and one EventLogger event.
                getInstance().onPdf2ImageSource("tool");
                return;
            case 70:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "compress");
                EventLogger.logEvent("tools", "process", "compress");
                return;
            case 71:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "quickShare");
                EventLogger.logEvent("tools", "process", "quickShare");
                // Also records quick share's source as "tool", which gives two events to each
                // logger in all; the second EventLogger event is tools/QuickShare/tool.
                getInstance().onQuickShareSource("tool");
                return;
            case 72:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "pdfmerge");
                EventLogger.logEvent("tools", "edit", "pdfmerge");
                return;
            case 73:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "pdfExtract");
                EventLogger.logEvent("tools", "edit", "pdfExtract");
                return;
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            default:
                return;
            case 80:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "pdfAdjust");
                EventLogger.logEvent("tools", "edit", "pdfAdjust");
                return;
            case 90:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "scan");
                EventLogger.logEvent("tools", "scan", "scan");
                return;
            case 91:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "photoGallery");
                EventLogger.logEvent("tools", "scan", "photoGallery");
                return;
            case 150:
                AnalyticsInitializer.logEvent("tool_toolpage", "click", "fillsign");
                return;
        }
    }

    /**
     * The settings value is read before the switch, so args must be non-null. 35 and 36 go under
     * EventLogger's "settings" group and 37 under "reading", and each passes settingsKey as the
     * final value.
     */
    public void onReadingSettingsClick(int eventCode, Bundle args) {
        String settingsKey = args.getString("data_bundle_settings_key");
        switch (eventCode) {
            case 35:
                AnalyticsInitializer.logEvent("reading_settings", "back", settingsKey);
                EventLogger.logEvent("reading", "settings", settingsKey);
                return;
            case 36:
                AnalyticsInitializer.logEvent("reading_settings", "rotate", settingsKey);
                EventLogger.logEvent("reading", "settings", settingsKey);
                return;
            case 37:
                AnalyticsInitializer.logEvent("reading_settings", "mode", settingsKey);
                EventLogger.logEvent("reading", "reading", settingsKey);
                return;
            default:
                return;
        }
    }

    /**
     * 56 and 57 report gesture on and off, each with its own string resource for EventLogger.
     */
    public void onGestureToggle(int eventCode) {
        switch (eventCode) {
            case 56:
                AnalyticsInitializer.logEvent("reading_gesture", "click", "on");
                EventLogger.logEventWithResource("reading", "gesture", R.string.als_gesture_on);
                return;
            case 57:
                AnalyticsInitializer.logEvent("reading_gesture", "click", "off");
                EventLogger.logEventWithResource("reading", "gesture", R.string.als_gesture_off);
                return;
            default:
                return;
        }
    }

    /**
     * Codes 49 and 51 share the default branch here, even though onReadingToolsClick and
     * onReadingPageClick handle them. 146 logs under a separate reading_encryption page and passes
     * EventLogger a plain string rather than a resource.
     */
    public void onReadingMoreClick(int eventCode) {
        switch (eventCode) {
            case 38:
                AnalyticsInitializer.logEvent("reading_more", "click", "print");
                EventLogger.logEventWithResource("reading", "more", R.string.als_doc_view_print);
                return;
            case 39:
                AnalyticsInitializer.logEvent("reading_more", "click", "thumbnail");
                EventLogger.logEventWithResource("reading", "more", R.string.als_doc_view_thumbnail);
                return;
            case 48:
                AnalyticsInitializer.logEvent("reading_more", "click", "docinfo");
                EventLogger.logEventWithResource("reading", "more", R.string.als_doc_view_file_info);
                return;
            case 49:
            case 51:
            default:
                return;
            case 50:
                AnalyticsInitializer.logEvent("reading_more", "click", "annotationlist");
                EventLogger.logEventWithResource("reading", "more", R.string.als_annotation_list);
                return;
            case 145:
                AnalyticsInitializer.logEvent("reading_more", "click", "saveas");
                EventLogger.logEventWithResource("reading", "more", R.string.als_save_as);
                return;
            case 146:
                AnalyticsInitializer.logEvent("reading_encryption", "click", "click");
                EventLogger.logEvent("reading", "encryption", "entrance");
                return;
        }
    }

    /**
     * Nested checks handle 1 (search), 11 (share) and 19 (settings), and then the switch covers 50
     * to 55; any other code returns with nothing logged. Only 1, 19 and 53 also reach EventLogger.
     * Code 50 logs reading_readingpage here, whereas onReadingMoreClick logs the same code under
     * reading_more.
     */
    public void onReadingPageClick(int eventCode) {
        if (eventCode != 1) {
            if (eventCode != 11) {
                if (eventCode != 19) {
                    switch (eventCode) {
                        case 50:
                            AnalyticsInitializer.logEvent("reading_readingpage", "click", "annotationlist");
                            return;
                        case 51:
                            AnalyticsInitializer.logEvent("reading_readingpage", "click", "addbookmark");
                            return;
                        case 52:
                            AnalyticsInitializer.logEvent("reading_readingpage", "click", "menu");
                            return;
                        case 53:
                            AnalyticsInitializer.logEvent("reading_readingpage", "click", "more");
                            EventLogger.logEventWithResource("reading", "more", R.string.als_reader_enter);
                            return;
                        case 54:
                            AnalyticsInitializer.logEvent("reading_readingpage", "click", "reflow");
                            return;
                        case 55:
                            AnalyticsInitializer.logEvent("reading_readingpage", "click", "pagejump");
                            return;
                        default:
                            return;
                    }
                } else {
                    AnalyticsInitializer.logEvent("reading_readingpage", "click", "settings");
                    EventLogger.logEventWithResource("reading", "settings", R.string.als_reader_settings_enter);
                    return;
                }
            } else {
                AnalyticsInitializer.logEvent("reading_readingpage", "click", "share");
                return;
            }
        } else {
            AnalyticsInitializer.logEvent("reading_readingpage", "click", "search");
            EventLogger.logEventWithResource("reading", "search", R.string.als_reading_search_path);
            return;
        }
    }

    /**
     * Tests 40, 41, 49 and 149 in turn through nested checks. 40 yields one AnalyticsInitializer
     * event and two EventLogger events, one under "reading" and one under "tools". 49 passes
     * EventLogger a plain string, and 149 sends nothing to EventLogger.
     */
    public void onReadingToolsClick(int eventCode) {
        if (eventCode != 40) {
            if (eventCode != 41) {
                if (eventCode != 49) {
                    if (eventCode != 149) {
                        return;
                    }
                    AnalyticsInitializer.logEvent("reading_tools", "click", "fillsign");
                    return;
                }
                AnalyticsInitializer.logEvent("reading_tools", "click", "quickshare");
                EventLogger.logEvent("reading", "more", "quickshare");
                return;
            }
            AnalyticsInitializer.logEvent("reading_tools", "click", "longimage");
            EventLogger.logEventWithResource("reading", "more", R.string.als_reading_long_image);
            return;
        }
        AnalyticsInitializer.logEvent("reading_tools", "click", "compress");
        EventLogger.logEventWithResource("reading", "more", R.string.als_public_read_compress_two);
        EventLogger.logEventWithResource("tools", "compression", R.string.als_public_read_compress);
    }

    /**
     * 89 and 137 are tested before the switch. 89, 96 and 97 report where compression started, 98
     * to 100 report the chosen quality, and the rest report button clicks. Only 98 to 102 also
     * reach EventLogger, and for 102 EventLogger is called first.
     */
    public void onCompressClick(int eventCode) {
        if (eventCode == 89) {
            AnalyticsInitializer.logEvent("tool_compress", "source", "path|reading");
            return;
        }
        if (eventCode == 137) {
            AnalyticsInitializer.logEvent("tool_compress", "click", "compress");
            return;
        }
        switch (eventCode) {
            case 96:
                AnalyticsInitializer.logEvent("tool_compress", "source", "tool");
                return;
            case 97:
                AnalyticsInitializer.logEvent("tool_compress", "source", "path|share");
                return;
            case 98:
                AnalyticsInitializer.logEvent("tool_compress", "choose", "highQuality");
                EventLogger.logEventWithResource("tools", "compression", R.string.als_public_choose_compress_high);
                return;
            case 99:
                AnalyticsInitializer.logEvent("tool_compress", "choose", "normalQuality");
                EventLogger.logEventWithResource("tools", "compression", R.string.als_public_choose_compress_normal);
                return;
            case 100:
                AnalyticsInitializer.logEvent("tool_compress", "choose", "lowQuality");
                EventLogger.logEventWithResource("tools", "compression", R.string.als_public_choose_compress_low);
                return;
            case 101:
                AnalyticsInitializer.logEvent("tool_compress", "click", "open");
                EventLogger.logEventWithResource("tools", "compression", R.string.als_public_compress_open);
                return;
            case 102:
                EventLogger.logEventWithResource("tools", "compression", R.string.als_public_compress_share);
                AnalyticsInitializer.logEvent("tool_compress", "click", "share");
                return;
            case 103:
                AnalyticsInitializer.logEvent("tool_compress", "click", "recent");
                return;
            case 104:
                AnalyticsInitializer.logEvent("tool_compress", "click", "cloud");
                return;
            case 105:
                AnalyticsInitializer.logEvent("tool_compress", "click", "local");
                return;
            default:
                return;
        }
    }

    /**
     * Maps 151 to 153 to the ad_pdfeditor page and 154 to 156 to ad_pdfconverter, each with a
     * home, doc or toolpage label. Nothing goes to EventLogger.
     */
    public void onAdClick(int eventCode) {
        switch (eventCode) {
            case 151:
                AnalyticsInitializer.logEvent("ad_pdfeditor", "click", "home");
                return;
            case 152:
                AnalyticsInitializer.logEvent("ad_pdfeditor", "click", "doc");
                return;
            case 153:
                AnalyticsInitializer.logEvent("ad_pdfeditor", "click", "toolpage");
                return;
            case 154:
                AnalyticsInitializer.logEvent("ad_pdfconverter", "click", "home");
                return;
            case 155:
                AnalyticsInitializer.logEvent("ad_pdfconverter", "click", "doc");
                return;
            case 156:
                AnalyticsInitializer.logEvent("ad_pdfconverter", "click", "toolpage");
                return;
            default:
                return;
        }
    }

    /**
     * Text reflow click and space events pass the caller's value through to AnalyticsInitializer
     * only.
     */
    public void onTextReflowClick(String value) {
        AnalyticsInitializer.logEvent("reading_textReflow", "click", value);
    }

    public void onTextReflowSpace(String value) {
        AnalyticsInitializer.logEvent("reading_textReflow", "space", value);
    }

    /**
     * 2 and 24 pass EventLogger a string resource, while 23 passes the literal "path|doc". 23 and
     * 24 log under EventLogger's "more" group rather than "search". Codes other than 2, 23 and 24
     * log nothing.
     */
    public void onSearchSource(int eventCode) {
        if (eventCode == 2) {
            AnalyticsInitializer.logEvent("appframe_search", "source", "path|phone");
            EventLogger.logEventWithResource("app_frame", "search", R.string.als_app_frame_search);
        } else if (eventCode == 23) {
            AnalyticsInitializer.logEvent("appframe_search", "source", "path|doc");
            EventLogger.logEvent("app_frame", "more", "path|doc");
        } else {
            if (eventCode != 24) {
                return;
            }
            AnalyticsInitializer.logEvent("appframe_search", "source", "path|home");
            EventLogger.logEventWithResource("app_frame", "more", R.string.als_homepage_more_path_recentDoc);
        }
    }

    /**
     * The two loggers use different labels for the same toggle: true gives "addfavorite" and
     * "add", and false gives "deletefavorite" and "delete".
     */
    public void onFavoriteToggle(boolean addToFavorite) {
        AnalyticsInitializer.logEvent("appframe_favorite", "click", addToFavorite ? "addfavorite" : "deletefavorite");
        EventLogger.logEvent("app_frame", "favorite", addToFavorite ? "add" : "delete");
    }

    /**
     * Codes 1 to 10 cover the all-documents screen. 2 to 7 and 10 also go to EventLogger with a
     * folder resource, while 1, 8 and 9 do not. Codes 5 to 7 are cloud folders here, not the
     * settings statuses that carry the same numbers in onSettingsStatus.
     */
    public void onAllDocClick(int eventCode) {
        switch (eventCode) {
            case 1:
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "search");
                return;
            case 2:
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_all_document_folder_phone);
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "phonefolder");
                return;
            case 3:
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_all_document_folder_label);
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "labelfolder");
                return;
            case 4:
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_wps_cloud_folder_wps_cloud);
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "wpscloud");
                return;
            case 5:
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_wps_cloud_folder_google_drive);
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "googledrive");
                return;
            case 6:
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_wps_cloud_folder_one_drive);
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "onedrive");
                return;
            case 7:
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_wps_cloud_folder_drop_box);
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "dropbox");
                return;
            case 8:
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "listdoc");
                return;
            case 9:
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "listfilter");
                return;
            case 10:
                AnalyticsInitializer.logEvent("appframe_alldoc", "click", "sdcard");
                EventLogger.logEventWithResource("app_frame", "allDoc", R.string.als_directory_external_sdcard);
                return;
            default:
                return;
        }
    }

    /**
     * Unlike the other Bundle handlers, this one accepts a null args: both values start as empty
     * strings and are replaced only when args exists. If args exists but lacks a key, getString
     * returns null and that null is what gets logged.
     */
    public void onLongPressMenu(int menuType, Bundle args) {
        String fbPath = "";
        String dwPathSource = "";
        if (args != null) {
            fbPath = args.getString("data_bundle_fb_path_source_key");
            dwPathSource = args.getString("data_bundle_dw_path_source_key");
        }
        // 12 and 13 log dwPathSource to EventLogger, while 14 and 15 log fbPath. 49 logs only to
        // AnalyticsInitializer, and unlisted codes log nothing.
        if (menuType == 12) {
            AnalyticsInitializer.logEvent("appframe_longpress", "source", "rename");
            EventLogger.logEvent("app_frame", "renameDoc", dwPathSource);
            return;
        }
        if (menuType == 14) {
            AnalyticsInitializer.logEvent("appframe_longpress", "source", "addlabel");
            EventLogger.logEvent("app_frame", "label", fbPath);
        } else if (menuType == 15) {
            AnalyticsInitializer.logEvent("appframe_longpress", "source", "longimage");
            EventLogger.logEvent("tools", "PDF2image", fbPath);
        } else if (menuType == 13) {
            AnalyticsInitializer.logEvent("appframe_longpress", "source", "clear");
            EventLogger.logEvent("app_frame", "deleteDoc", dwPathSource);
        } else if (menuType == 49) {
            AnalyticsInitializer.logEvent("appframe_longpress", "source", "quickShare");
        }
    }

    /**
     * args must be non-null. EventLogger gets the fb path before the source is checked, so even an
     * unlisted shareSource produces that event. Listed sources then go to track, with the path as
     * the second value and a source label as the third.
     */
    public void onShareClick(int shareSource, Bundle args) {
        String currentPath = args.getString("data_bundle_fb_path_source_key");
        EventLogger.logEvent("app_frame", "share", currentPath);
        if (shareSource == 1) {
            track("appframe_share", currentPath, "searchResult");
            return;
        }
        if (shareSource == 2) {
            track("appframe_share", currentPath, "path|phone");
            return;
        }
        if (shareSource == 3) {
            track("appframe_share", currentPath, "path|label");
            return;
        }
        if (shareSource == 10) {
            track("appframe_share", currentPath, "path|sdcard");
            return;
        }
        if (shareSource == 23) {
            track("appframe_share", currentPath, "path|alldoc");
        } else if (shareSource == 24) {
            track("appframe_share", currentPath, "path|recentdoc");
        } else {
            // Of the remaining codes, only 25 ("path|recentrec") and 89 ("reading") are handled;
            // 89 is also the reading-source code in onCompressClick.
            if (shareSource != 25) {
                if (shareSource != 89) {
                    return;
                }
                track("appframe_share", currentPath, "reading");
                return;
            }
            track("appframe_share", currentPath, "path|recentrec");
        }
    }

    private void track(String page, String category, String action) {
    }

    /**
     * Returns the one shared instance. Handlers in this class, such as onToolPageClick, also reach
     * sibling handlers through it.
     */
    public static EventTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The nested class is initialized on the first getInstance call, and Java runs a class's
     * static initializer only once, so the instance is created lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final EventTracker instance = new EventTracker();
    }

    // Other names that callers use; each goes to the handler whose code table holds its codes.
    public void trackEvent(int eventCode) {
        // All four handlers receive the same code, but their code sets do not overlap (17, 19 to
        // 22, 32, 33, 129, 130; 65 to 68; 81 to 87; 89, 96 to 105, 137), so at most one of them
        // logs. For example, 66 is ignored by every handler except onBottomNavClick.
        onMeCenterClick(eventCode);
        onBottomNavClick(eventCode);
        onUpgradeGuideClick(eventCode);
        onCompressClick(eventCode);
    }

    public void logEvent(int eventCode) {
        // The word-to-image (112, 114 to 116), reading page (1, 11, 19, 50 to 55) and tool page
        // (69 to 73, 80, 90, 91, 150) code sets are disjoint. So 19 here means reader settings,
        // not the me-center settings it means in trackEvent.
        onWord2ImageClick(eventCode);
        onReadingPageClick(eventCode);
        onToolPageClick(eventCode);
    }

    public void logEvent(int eventCode, Bundle args) {
        // 147 goes to encryption status. Every other code is treated as a share source, which
        // needs a non-null args and logs an EventLogger share event even when the code is not a
        // known source.
        if (eventCode == 147) {
            onEncryptionStatus(eventCode, args);
        } else {
            onShareClick(eventCode, args);
        }
    }

    public void trackClick(int eventCode) {
        // Search-source codes 2, 23 and 24 and label codes 118 and 119 are disjoint, so at most
        // one of the two handlers logs.
        onSearchSource(eventCode);
        onLabelClick(eventCode);
    }

    /** Launch and menu sources have no event of their own; analytics records nothing for them. */
    public void setSource(String source) {
    }

    /**
     * Like setSource, this takes a source string and records nothing.
     */
    public void trackSource(String source) {
    }
}
