package com.tordania.pdfview.document.prefs;

import java.util.Locale;

/** Keys of the default preference file; each is stored under its lower-case name. */
public enum PrefKey implements PreferenceKey {
    BROWSER_SORT_NAME;

    @Override
    public String getString() {
        // Locale.US keeps the key the same on every device, e.g. "browser_sort_name".
        return name().toLowerCase(Locale.US);
    }
}
