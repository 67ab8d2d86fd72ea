/*
 * Keeps one process-wide DatabaseManager that fronts a DatabaseThread owning the greenDAO session,
 * plus static helpers for a key/value settings store. Callers queue a DatabaseTask with
 * requestInstance; it runs on the database thread, the only thread where the DAO getters work,
 * since DatabaseThread.getDao throws elsewhere. destroy queues a shutdown whose
 * DatabaseResetCallback clears the singleton, so the next getInstance with a non-null context
 * opens the database again. The property helpers never touch the DAOs: they go through the
 * ContentResolver to PDFContentProvider's settings URI, and that provider reads the raw
 * SQLiteDatabase from this class.
 */
package com.tordania.pdfview.share.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.tordania.pdfview.database.DaoMaster;
import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.database.LabelTmpItemDao;
import com.tordania.pdfview.database.UserInfoItemDao;
import com.tordania.pdfview.share.util.Preconditions;
import com.tordania.pdfview.share.util.SafeParser;

import editors.ads.crypto.Logger;

public final class DatabaseManager {

    private final static String TAG = "c";

    /**
     * Package-visible so DatabaseResetCallback can set it back to null after a destroy;
     * getInstance fills it under the class lock.
     */
    static DatabaseManager instance = null;

    /**
     * Null when opening failed; every instance method then returns null or false, or does nothing.
     */
    private final DatabaseThread databaseThread;

    private DatabaseManager(DatabaseThread databaseThread) {
        this.databaseThread = databaseThread;
    }

    /**
     * Used by PDFContentProvider from whatever thread it runs on; unlike the DAO getters this path
     * has no thread check.
     */
    protected final SQLiteDatabase getDatabase() {
        return databaseThread != null ? databaseThread.getSQLiteDatabase2() : null;
    }

    /**
     * Throws a RuntimeException unless called on the database thread, so call it from inside
     * DatabaseTask.execute; each call also clears the session's entity cache before handing the
     * DAO back.
     */
    public final LabelFileItemDao getLabelFileItemDao() {
        return databaseThread != null ? databaseThread.getLabelFileItemDao() : null;
    }

    public final LabelTagItemDao getLabelTagItemDao() {
        return databaseThread != null ? databaseThread.getLabelTagItemDao() : null;
    }

    public final LabelTmpItemDao getLabelTmpItemDao() {
        return databaseThread != null ? databaseThread.getLabelTmpItemDao() : null;
    }

    public final UserInfoItemDao getUserInfoItemDao() {
        return databaseThread != null ? databaseThread.getUserInfoItemDao() : null;
    }

    public final boolean isReady() {
        return databaseThread != null && databaseThread.isReady();
    }

    /**
     * Does nothing when opening failed, so the task then never runs; a task queued after destroy
     * is also dropped by DatabaseThread.
     */
    public final void requestInstance(DatabaseTask callback) {
        if (databaseThread != null) databaseThread.requestInstance(callback);
    }

    /**
     * Asynchronous: the singleton is cleared only after the database thread has closed the
     * database.
     */
    public final void destroy() {
        if (databaseThread != null) databaseThread.requestDestroy(new DatabaseResetCallback(this));
    }

    public static DatabaseManager getInstance(Context context) {
        // A null context never creates the manager; it returns whatever exists, possibly null,
        // which is how DatabaseThread fetches the manager it hands to tasks.
        if (context == null) return instance;
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) { // 整个类初始化在 此
                    try {
                        SQLiteDatabase db = new UpgradeOpenHelper(
                                context.getApplicationContext(),
                                "reader_pdf.db")
                                .getWritableDatabase();

                        if (!db.isOpen()) {
                            // A manager with no thread is cached on failure, so later calls return
                            // it instead of retrying the open.
                            instance = new DatabaseManager(null);
                            Logger.logError(TAG,"Database open fail");

                            return instance;
                        }

                        DatabaseThread thread = new DatabaseThread(new DaoMaster(db));
                        instance = new DatabaseManager(thread);
                        Logger.logDebug(TAG,"Database create or initialization success: " + instance);
                    } catch (Exception e) {
                        Logger.logError(TAG, "Database create or initialization fail: "+ e.getLocalizedMessage());
                        // Any exception while opening or upgrading the database also leaves a
                        // thread-less manager in place.
                        instance = new DatabaseManager(null);
                    }
                }
            }
        }

        return instance;
    }

    // ---------- properties ----------
    static class SettingsTable implements BaseColumns {
        /**
         * Column names of the settings table created in PDFContentProvider.onCreate, alongside the
         * _id column inherited from BaseColumns.
         */
        static final String KEY = "__k";
        static final String VAL = "__v";
    }

    /**
     * Returns the stored value only when exactly one row holds the key; no row, a failed query or
     * a null context all give an empty string. Example: key "a" stored twice gives count 2, both
     * rows are deleted and "" is returned, so the next setProperty inserts a fresh single row.
     */
    public static String getProperty(Context context, String key) {
        String val = "";

        Cursor cursor = null;
        try {
            Preconditions.requireNonNullWithMessage(context, "Context is null");

            // A null projection returns all columns, so getColumnIndex below finds the value
            // column.
            cursor = context.getApplicationContext()
                    .getContentResolver()
                    .query(PDFContentProvider.getSettingsUri(context),
                            null,
                            SettingsTable.KEY + "=?",
                            new String[]{key},
                            null);
            if (cursor != null) {
                int count = cursor.getCount();
                if (count == 1) {
                    // check first
                    if (cursor.moveToFirst()) val = cursor.getString(cursor.getColumnIndex(SettingsTable.VAL));
                    Logger.logDebug(TAG, "get properties: <" + key + "> value is " + val);
                }
                // The table has no unique constraint on the key, so duplicates can exist; this
                // delete removes every row with the key rather than keeping one.
                if (count > 1) { // repeated records
                    Logger.logInfo(TAG, "This properties has repeated: " + key);

                    int delete = context.getApplicationContext()
                            .getContentResolver()
                            .delete(PDFContentProvider.getSettingsUri(context),
                                    SettingsTable.KEY + "=?",
                                    new String[]{key});
                    Logger.logInfo(TAG, "getProperties-> delete: " + delete);
                }
            }
        } catch (Exception e) {
            Logger.logWarn(TAG, e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return val;
    }

    /**
     * Missing or duplicated keys reach SafeParser as an empty string, with def passed as its
     * fallback.
     */
    public static boolean getBooleanProperty(Context context, String key, boolean def) {
        return SafeParser.parseBooleanOrDefault(getProperty(context, key), def);
    }

    /**
     * True for one or more matching rows; a failed query or null cursor counts as absent. The key
     * check runs outside the try, so whatever it throws reaches the caller, while context problems
     * are caught and logged.
     */
    public static boolean hasProperty(Context context, String key) {
        Preconditions.requireNonNullWithMessage(key, "Setting key is null");

        String name = key;

        Cursor cursor = null;
        int count = 0;

        try {
            Preconditions.requireNonNullWithMessage(context, "Context is null");
            cursor = context.getApplicationContext()
                    .getContentResolver()
                    .query(PDFContentProvider.getSettingsUri(context),
                            new String[]{SettingsTable.KEY},
                            SettingsTable.KEY + "=?",
                            new String[]{name},
                            null);
            if (cursor != null) count = cursor.getCount();
        } catch (Exception e) {
            Logger.logWarn(TAG, e);
        } finally {
            if (cursor != null) cursor.close();
        }

        return count >= 1;
    }

    public static boolean setProperty(Context context, String key, String value) {
        Preconditions.requireNonNullWithMessage(key, "Setting key is null");

        String name = key;
        // A null value is stored as an empty string, which getProperty cannot tell apart from a
        // missing key.
        String val = value == null ? "" : value;

        ContentValues values = new ContentValues();
        values.put(SettingsTable.VAL, val);

        // The lookup and the write below are separate provider calls, so the choice between update
        // and insert rests on the rows seen at this moment.
        boolean repeated = DatabaseManager.hasProperty(Preconditions.requireNonNullWithMessage(context, "Context is null"), name);
        boolean effect = false;

        if (repeated) {
            // Updates every row with the key; the provider returns -1 when its database is
            // unavailable, which gives false.
            int n = context.getContentResolver().update(PDFContentProvider.getSettingsUri(context),
                    values,
                    SettingsTable.KEY + "=?",
                    new String[] {name});
            effect = n > 0;

            Logger.logDebug(TAG, "update properties: " + name + "<"+val+"> is " + effect);
        } else {
            // The key column is added only for insert; update finds its rows through the selection
            // instead.
            values.put(SettingsTable.KEY, name);
            // PDFContentProvider.insert returns the request URI whenever its database is open, so
            // a non-null result here means the database was reachable rather than that a row id
            // came back.
            Uri uri = context.getContentResolver().insert(PDFContentProvider.getSettingsUri(context), values);
            effect = uri != null;

            Logger.logDebug(TAG, "insert properties: " + name + "<"+val+"> is " + effect);
        }

        return effect;
    }

    public static boolean setBooleanProperty(Context context, String key, boolean value) {
        return setProperty(context, key, String.valueOf(value));
    }
}
