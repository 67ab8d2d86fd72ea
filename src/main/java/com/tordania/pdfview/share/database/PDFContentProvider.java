/*
 * Serves a single settings table of key/value rows as a ContentProvider, which DatabaseManager's
 * property helpers use through the ContentResolver. onCreate builds the authority and settings
 * URIs, registers the settings path, makes sure the DatabaseManager singleton exists and creates
 * the table. Every data call first rejects other URIs, then fetches the raw SQLiteDatabase through
 * a weak reference to DatabaseManager that is refreshed whenever the manager is gone or its
 * database is null or closed. Successful writes notify observers of the request URI.
 */
package com.tordania.pdfview.share.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.tordania.pdfview.share.util.Preconditions;

import java.lang.ref.WeakReference;

public final class PDFContentProvider extends ContentProvider implements BaseColumns {

    /**
     * Static and filled from the first context seen, then reused for the life of the process; it
     * holds only the authority text, without a scheme.
     */
    private static Uri authorityUri; // <application package>:database
    private static Uri settingsUri; // content://<application package>:database/settings

    /**
     * Only the settings path under the authority matches, with code Integer.MAX_VALUE; everything
     * else gives NO_MATCH, which is -1.
     */
    private UriMatcher uriMatcher;

    private WeakReference<DatabaseManager> databaseRef;

    /**
     * Re-fetches the singleton when the weak reference is empty or its database is null or closed,
     * as after a destroy; a manager that failed to open still yields null here.
     */
    private SQLiteDatabase getDatabase() {
        DatabaseManager databaseManager = Preconditions.getReferent(databaseRef);
        if ((databaseManager == null
                || databaseManager.getDatabase() == null
                || !databaseManager.getDatabase().isOpen())) {
            this.databaseRef = new WeakReference<>(DatabaseManager.getInstance(getContext()));
        }

        return Preconditions.getReferent(this.databaseRef).getDatabase();
    }

    protected static Uri getSettingsUri(Context context) {
        if (settingsUri == null) {
            settingsUri = Uri.parse("content://" + getAuthorityUri(context).toString() + "/settings");
        }
        return settingsUri;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        checkUri(uri);
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen() && getContext() != null) {
            // Returns the deleted row count, or -1 when the database or context is unavailable.
            int n = db.delete("settings", s, strings);
            if (n >= 0) {
                getContext().getContentResolver().notifyChange(uri, null);
                return n;
            }
        }

        return -1;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);

        if (values != null) {
            SQLiteDatabase db = getDatabase();
            if (db != null && db.isOpen()) {
                ContentValues v = new ContentValues();
                // Only the key and value columns are copied; any other entries in values are
                // ignored.
                v.put(DatabaseManager.SettingsTable.KEY, values.getAsString(DatabaseManager.SettingsTable.KEY));
                v.put(DatabaseManager.SettingsTable.VAL, values.getAsString(DatabaseManager.SettingsTable.VAL));
                long n = db.insert("settings", null, v);
                if (n >= 0 && getContext() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }

                // Returns the request URI, not a row URI, whenever the database was open, whatever
                // row id insert produced.
                return uri;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        getAuthorityUri(getContext());
        getSettingsUri(getContext());

        if (uriMatcher == null) {
            uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            uriMatcher.addURI(getAuthorityUri(getContext()).toString(), "settings", Integer.MAX_VALUE);
        }

        DatabaseManager.getInstance(Preconditions.requireNonNull(getContext()).getApplicationContext());

        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ");
            sb.append("settings").append("( ");
            // No UNIQUE constraint on the key column, so duplicate keys can occur;
            // DatabaseManager.getProperty deletes them when it finds them.
            sb.append(DatabaseManager.SettingsTable._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append(DatabaseManager.SettingsTable.KEY).append(" TEXT, ");
            sb.append(DatabaseManager.SettingsTable.VAL).append(" TEXT");
            sb.append(" )");

            db.execSQL(sb.toString());
        }

        // Reports success whenever a database object was obtained, even if it was closed and the
        // table was not created.
        return db != null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        checkUri(uri);

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        SQLiteDatabase db = getDatabase();
        if (db != null && db.isOpen()) {
            qb.setTables("settings");
            // Projection, selection and sort order pass straight through to the settings table;
            // null is returned when no database is open.
            return qb.query(db, strings, s, strings1, null, null, s1);
        }

        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        checkUri(uri);

        SQLiteDatabase db = getDatabase();
        // Null or empty values are refused with -1, since an UPDATE needs at least one column.
        if (db != null &&
                db.isOpen() &&
                contentValues != null &&
                contentValues.size() > 0 &&
                getContext() != null) {

            int n = db.update("settings", contentValues, s, strings);
            if (n >= 0) {
                getContext().getContentResolver().notifyChange(uri, null);
                return n;
            }
        }

        return -1;
    }

    private void checkUri(Uri uri) {
        // Called first by every data method, so an unknown URI throws before the database is
        // touched.
        if (uriMatcher.match(uri) < 0) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }


    protected static Uri getAuthorityUri(Context context) {
        if (authorityUri == null) {
            String authority = Preconditions.requireNonNull(
                    context.getApplicationInfo().packageName + ":database");
            authorityUri = Uri.parse(authority);
        }
        return authorityUri;
    }
}
