/*
 * Maps numeric event codes from the scan feature to analytics calls. Each handled code logs one
 * event through AnalyticsInitializer, and most also log a page/action pair through trackPage,
 * which forwards it to EventLogger under the "tools" category. Codes 1-7 cover the picture list,
 * 16-22 the picture detail and scan screen, and 33-36 the album picker. Any other code logs
 * nothing.
 */
package com.tordania.pdfview.picture.tracking;

import com.tordania.pdfview.share.analytics.AnalyticsInitializer;
import com.tordania.pdfview.share.analytics.EventLogger;

/**
* 扫描 相关
*/
public class ScanTracker {

	/** Callers reach the static calls through this instance as well. */
	public static final ScanTracker INSTANCE = new ScanTracker();

	public static void trackPage(String page, String action) {
		// Always passes "tools" first, then page, then action.
		EventLogger.logEvent("tools", page, action);
	}

	public static void trackEvent(int event) {
		// Forwards with a null value, which is suitable for codes that never read value.
		trackEventWithValue(event, null);
	}

	public static void trackEventWithValue(int event, String value) {
		// value is read only by codes 7, 22 and 36. For example, code 22 with "5" logs page "scan"
		// with action "picNmber: 5", plus the event scanNumber with "5".
		switch (event) {
			case 1:
				trackPage("picList", "drag");
				AnalyticsInitializer.logEvent("tool_scan_piclist", "click", "drag");
				break;
			case 2:
				AnalyticsInitializer.logEvent("tool_scan_piclist", "click", "cancel");
				break;
			case 3:
				trackPage("picList", "saveasFrom");
				AnalyticsInitializer.logEvent("tool_scan_piclist", "click", "confirm");
				break;
			case 4:
				AnalyticsInitializer.logEvent("tool_scan_piclist", "click", "addPicScan");
				break;
			case 5:
				AnalyticsInitializer.logEvent("tool_scan_piclist", "click", "addPicAlbum");
				break;
			case 6:
				trackPage("picList", "newDocConfirm");
				AnalyticsInitializer.logEvent("tool_scan_piclist", "click", "newDocConfirm");
				break;
			case 7:
				AnalyticsInitializer.logEvent("tool_scan_piclist", "newDocName",value);
				break;

			// Picture detail and scan codes; 22 reports the page count passed as value.
			case 16:
				trackPage("picDetail", "rotate");
				AnalyticsInitializer.logEvent("tool_scan_scan", "click", "rotate");
				break;
			case 17:
				trackPage("picDetail", "cut");
				AnalyticsInitializer.logEvent("tool_scan_scan", "click", "cut");
				break;
			case 18:
				trackPage("picDetail", "cutConfirm");
				AnalyticsInitializer.logEvent("tool_scan_scan", "click", "cutConfirm");
				break;
			case 19:
				// The two sinks get different spellings here, "cutCancle" and "cutCancel", so
				// match each one exactly when querying.
				trackPage("picDetail", "cutCancle");
				AnalyticsInitializer.logEvent("tool_scan_scan", "click", "cutCancel");
				break;
			case 20:
				trackPage("picDetail", "drag");
				AnalyticsInitializer.logEvent("tool_scan_scan", "click", "cutDrag");
				break;
			case 21:
				trackPage("picDetail", "delete");
				AnalyticsInitializer.logEvent("tool_scan_scan", "click", "delete");
				break;
			case 22:
				trackPage("scan", "picNmber: " + value);
				AnalyticsInitializer.logEvent("tool_scan_scan", "scanNumber", value);
				break;

			// Album picker codes; 33 logs to analytics only.
			case 33:
				AnalyticsInitializer.logEvent("tool_scan_album", "click", "cancel");
				break;
			case 34:
				trackPage("photoGallery", "confirm");
				AnalyticsInitializer.logEvent("tool_scan_album", "click", "confirm");
				break;
			case 35:
				trackPage("photoGallery", "changeGallery");
				AnalyticsInitializer.logEvent("tool_scan_album", "click", "change");
				break;
			case 36:
				trackPage("photoGallery", "picNmber: " + value);
				AnalyticsInitializer.logEvent("tool_scan_album", "albumNumber", value);
				break;
		}

	}
}
