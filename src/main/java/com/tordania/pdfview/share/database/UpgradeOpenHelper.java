/*
 * Opens the app database through greenDAO and, on a schema version change, rebuilds the four DAO
 * tables while keeping their rows. migrate snapshots the existing table names, copies each
 * existing DAO table into a temporary _TEMP table, drops and recreates all DAO tables from the
 * current schema, then copies back only the columns both versions share and drops each temp copy.
 * The order matters: the temp copies must exist before the drop, and the name snapshot must come
 * first because restoreData uses it to skip tables new in this version. Columns removed from the
 * schema lose their data; added ones take their SQL defaults.
 */
package com.tordania.pdfview.share.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tordania.pdfview.database.DaoMaster;
import com.tordania.pdfview.database.LabelFileItemDao;
import com.tordania.pdfview.database.LabelTagItemDao;
import com.tordania.pdfview.database.LabelTmpItemDao;
import com.tordania.pdfview.database.UserInfoItemDao;

import editors.ads.crypto.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

final class UpgradeOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The DAO tables handled by every migration step, processed in this order.
     */
    private final Class<? extends AbstractDao<?, ?>>[] classes = new Class[] {
            LabelFileItemDao.class,
            LabelTagItemDao.class,
            LabelTmpItemDao.class,
            UserInfoItemDao.class
    };

    UpgradeOpenHelper(Context context, String name) {
        super(new PathContext(context), name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A fresh MigrationHelper per upgrade, so tableNames starts empty each time.
        new MigrationHelper().migrate(db, oldVersion, newVersion, classes);
    }

    private static final class MigrationHelper {

        private static String TAG = "MigrationHelper";

        private List<String> tableNames = new ArrayList<>();

        MigrationHelper() {
        }

        @SafeVarargs
        private final void migrate(SQLiteDatabase db,
                                   int oldVersion,
                                   int newVersion,
                                   Class<? extends AbstractDao<?, ?>>... daoClasses) {
            StandardDatabase database = new StandardDatabase(db);
            Logger.logDebug(TAG, "【Database Version】 version " + oldVersion + " upgrade to version " + newVersion);
            // 取得数据库中所有已存在的表名
            Logger.logDebug(TAG, "【Generate temp table】start");
            // Taken before any drop; the tables listed here are the ones whose old rows get copied
            // out and restored.
            tableNames = getTables(db);
            generateTempTables(database, daoClasses);
            Logger.logDebug(TAG, "【Generate temp table】complete");

            // Drop uses IF EXISTS so tables absent in the old version cause no error; create then
            // needs no IF NOT EXISTS since every DAO table was just dropped.
            dropAllTables(database, true, daoClasses);
            createAllTables(database, false, daoClasses);
            Logger.logDebug(TAG, "【Restore data】start");
            restoreData(database, daoClasses);
            Logger.logDebug(TAG, "【Restore data】complete");
        }

        @SafeVarargs
        private final void createAllTables(Database db,
                                           boolean ifNotExists,
                                           Class<? extends AbstractDao<?, ?>>... daoClasses) {
            reflectMethod(db, "createTable", ifNotExists, daoClasses);
            Logger.logDebug(TAG, "【Create all table】");
        }

        @SafeVarargs
        private final void dropAllTables(Database db,
                                         boolean ifExists,
                                         Class<? extends AbstractDao<?, ?>>... daoClasses) {
            reflectMethod(db, "dropTable", ifExists, daoClasses);
            Logger.logDebug(TAG, "【Drop all table】");
        }

        /**
         * 获取数据库中所有的表名
         */
        private List<String> getTables(SQLiteDatabase db) {
            List<String> tableNames = new ArrayList<>();
            // SQLite keeps temporary tables in sqlite_temp_master, so the _TEMP copies never
            // appear in this list.
            Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
            while (cursor.moveToNext()) {
                tableNames.add(cursor.getString(0));
            }
            cursor.close();
            return tableNames;
        }

        /**
         * 通过反射调用某一方法动态使用参数
         */
        @SafeVarargs
        private final void reflectMethod(Database db, String methodName, boolean isExists,
                                         Class<? extends AbstractDao<?, ?>>... daoClasses) {
            if (daoClasses.length < 1) {
                return;
            }
            try {
                // Calls each DAO class's static createTable or dropTable(Database, boolean) by
                // reflection; one try covers the whole loop, so the first failure skips the
                // remaining classes and is only logged.
                for (Class cls : daoClasses) {
                    Method method = cls.getDeclaredMethod(methodName, Database.class, boolean.class);
                    method.invoke(null, db, isExists);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError(TAG, e.getLocalizedMessage());
            }
        }

        /**
         * 为已存在的表生成临时表，保存老表的数据
         */
        @SafeVarargs
        private final void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                String tempTableName = null;

                try {
                    // DaoConfig reads the table name and property columns from the DAO class.
                    DaoConfig daoConfig = new DaoConfig(db, daoClass);
                    // 判断是否存在表
                    if (this.tableNames.contains(daoConfig.tablename)) {
                        String tableName = daoConfig.tablename;
                        tempTableName = daoConfig.tablename.concat("_TEMP");
                        // A leftover _TEMP table is dropped first so CREATE TABLE AS cannot fail
                        // on an existing name.
                        db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                        // CREATE TABLE AS copies rows and column names only; keys and constraints
                        // are not carried into the copy.
                        db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM " + tableName + ";");
                        Logger.logDebug(TAG, "【Generate temp table】" + tempTableName);
                    }
                } catch (SQLException e) {
                    Logger.logError(TAG, "【Failed to generate temp table】" + tempTableName, e);
                }
            }
        }

        /**
         * 恢复数据
         */
        @SafeVarargs
        private final void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                String tempTableName = null;
                try {
                    DaoConfig daoConfig = new DaoConfig(db, daoClass);
                    String tableName = daoConfig.tablename;

                    if (this.tableNames.contains(tableName)) {
                        tempTableName = daoConfig.tablename.concat("_TEMP");
                        // 获取临时表中所有列名
                        List<String> propertiesColumns = getColumns(db, tempTableName);

                        // 保存所有列名的List
                        List<String> selectColumns = new ArrayList<>();
                        // 过滤出新表中已存在的列名
                        for (int i = 0; i < daoConfig.properties.length; i++) {
                            // Example: old columns _id, NAME, OLD and new properties _id, NAME,
                            // PATH give selectColumns _id, NAME, so the insert below copies those
                            // two, PATH takes its default and OLD's data is lost.
                            String columnName = daoConfig.properties[i].columnName;
                            if (propertiesColumns.contains(columnName)) {
                                selectColumns.add(columnName);
                            }
                        }

                        // 恢复数据
                        String columnSQL = TextUtils.join(",", selectColumns);
                        StringBuilder insertTableStringBuilder = new StringBuilder();
                        insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                        insertTableStringBuilder.append(columnSQL);
                        insertTableStringBuilder.append(") SELECT ");
                        insertTableStringBuilder.append(columnSQL);
                        insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");
                        // If the two versions share no column, both column lists are empty, the
                        // statement fails with an SQLException that is logged, and the temp table
                        // is not dropped.
                        db.execSQL(insertTableStringBuilder.toString());
                        Logger.logDebug(TAG, "【Restore data】 to " + tableName);

                        // 删除临时表
                        db.execSQL("DROP TABLE " + tempTableName);
                        Logger.logDebug(TAG, "【Drop temp table】" + tempTableName);
                    }

                } catch (SQLException e) {
                    Logger.logError(TAG, "【Failed to restore data from temp table (probably new table)】" + tempTableName, e);
                }
            }
        }

        /**
         * 获取表中所有列名
         */
        private List<String> getColumns(Database db, String tableName) {
            List<String> columns = new ArrayList<>();
            Cursor cursor = null;
            try {
                // LIMIT 1 keeps the read small; the cursor reports column names even when the
                // table is empty.
                cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
                if (cursor != null) {
                    columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
                }
            } catch (Exception e) {
                // A failure gives an empty list, so no columns are restored for that table.
                Logger.logError(TAG, e.getMessage(), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return columns;
        }
    }

    /**
     * Passes database path lookups straight to the wrapped context, so the database file lives at
     * the default location.
     */
    private static class PathContext extends ContextWrapper {
        PathContext(Context base) {
            super(base);
        }

        @Override
        public File getDatabasePath(String name) {
            return super.getDatabasePath(name);
        }
    }
}
