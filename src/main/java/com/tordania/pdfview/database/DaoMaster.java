/*
 * Ties the four table DAOs to one greenDAO database at schema version 1. createAllTables builds
 * their tables, the constructor registers each DAO class so that its config lands in daoConfigMap,
 * and newSession hands that map to a DaoSession. OpenHelper builds all the tables when the
 * database file is first created.
 */
package com.tordania.pdfview.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs of the reader_pdf database.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helper opens the database with this version, and the master is built with it too; a
     * database stored under another version goes to the helper's upgrade step instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LabelFileItemDao.createTable(db, ifNotExists);
        LabelTmpItemDao.createTable(db, ifNotExists);
        LabelTagItemDao.createTable(db, ifNotExists);
        UserInfoItemDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LabelFileItemDao.class);
        registerDaoClass(LabelTmpItemDao.class);
        registerDaoClass(LabelTagItemDao.class);
        registerDaoClass(UserInfoItemDao.class);
    }

    public DaoSession newSession() {
        // Session scope means that within one session a row loaded twice yields the same entity
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; upgrades are
     * left to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means the statements carry no IF NOT EXISTS, which fits because onCreate only
            // runs on a new, empty database.
            createAllTables(db, false);
        }
    }
}
