package com.tordania.pdfview.document.prefs;

/** A key of the default preference file. */
public interface PreferenceKey {
    /**
     * The name values are stored under. Changing it leaves values saved under the old name unread.
     */
    String getString();
}
