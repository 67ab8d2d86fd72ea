/*
 * Reads and writes four boolean flags through DatabaseManager's property calls. Each needs or
 * should method returns the negation of a flag that defaults to false, so on a fresh install with
 * no key stored it returns true, and after the matching mark or set call it returns false.
 */
package com.tordania.pdfview.share.database.settings;

import android.content.Context;

import com.tordania.pdfview.share.database.DatabaseManager;

/**
 * One-time flags of the app's first runs (guide shown, default labels added, label prompt shown,
 * whether any label exists), kept in the settings table through PDFContentProvider.
 */
public final class MigrationHelper {

    /**
     * These key strings are what gets stored; renaming one loses its saved flag, and the step it
     * guards counts as not done again.
     */
    private static final String KEY_MIGRATED = "migration_guide_done";
    private static final String KEY_DEFAULT_LABELS = "migration_default_labels_added";
    private static final String KEY_LABEL_PROMPT = "label_prompt_shown";
    private static final String KEY_LABELS_EMPTY = "labels_empty";

    private MigrationHelper() {
    }

    public static boolean needsMigration(Context context) {
        return !DatabaseManager.getBooleanProperty(context, KEY_MIGRATED, false);
    }

    public static void markMigrated(Context context) {
        DatabaseManager.setBooleanProperty(context, KEY_MIGRATED, true);
    }

    public static boolean needsDefaultLabels(Context context) {
        return !DatabaseManager.getBooleanProperty(context, KEY_DEFAULT_LABELS, false);
    }

    public static void setDefaultLabelsAdded(Context context) {
        DatabaseManager.setBooleanProperty(context, KEY_DEFAULT_LABELS, true);
    }

    public static boolean shouldShowLabelPrompt(Context context) {
        return !DatabaseManager.getBooleanProperty(context, KEY_LABEL_PROMPT, false);
    }

    public static void markLabelPromptShown(Context context) {
        DatabaseManager.setBooleanProperty(context, KEY_LABEL_PROMPT, true);
    }

    public static void setLabelsEmpty(Context context, boolean empty) {
        // Writes either value, unlike the other setters here, which only ever write true.
        DatabaseManager.setBooleanProperty(context, KEY_LABELS_EMPTY, empty);
    }
}
