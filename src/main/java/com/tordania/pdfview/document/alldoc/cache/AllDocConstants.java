/*
 * Holds settings for the all-document list: the placeholder class name and the saved browser sort
 * type.
 */
package com.tordania.pdfview.document.alldoc.cache;

import com.tordania.pdfview.document.alldoc.scan.ScanPlaceholder;
import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.document.prefs.PrefKey;

/**
 * All document settings
 * 
 */
public class AllDocConstants {

    public static String className = ScanPlaceholder.class.getName();

    // sort type
    public static int getSortType() {
        // Defaults to 1, which DocumentListLoader maps to modify-date order; 0 maps to name and 2
        // to size.
        return CacheManager.getDefaultStore().getInt(PrefKey.BROWSER_SORT_NAME, 1);
    }
}
