/*
 * Maps LabelTmpItem link rows, each pairing one FILE_ID with one TAG_ID, to
 * table_file_tag_tmp_label for greenDAO. The other two DAOs join through these rows using the
 * FileId and TagId Property objects here to resolve the file-tag relations in both directions.
 * bindValues writes three parameters and readEntity reads three columns, both in Properties order,
 * and insert ids come back through updateKeyAfterInsert. This DAO keeps no session field and does
 * not override attachEntity, so the link entities it loads are not handed the session.
 */
package com.tordania.pdfview.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordania.pdfview.share.database.items.labelItems.LabelTmpItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "table_file_tag_tmp_label".
*/
public class LabelTmpItemDao extends AbstractDao<LabelTmpItem, Long> {

    public static final String TABLENAME = "table_file_tag_tmp_label";

    /**
     * Properties of entity LabelTmpItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property TmpId = new Property(0, Long.class, "tmpId", true, "_id");
        /**
         * The column names are FILE_ID and TAG_ID in upper case; the join queries in the other
         * DAOs refer to them through these Property objects rather than by string.
         */
        public final static Property FileId = new Property(1, Long.class, "fileId", false, "FILE_ID");
        public final static Property TagId = new Property(2, Long.class, "tagId", false, "TAG_ID");
    }


    public LabelTmpItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed only to the base class, because this DAO has no attachEntity override
     * that would need it.
     */
    public LabelTmpItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; FILE_ID and TAG_ID carry no UNIQUE or foreign-key clause, so
        // the database itself does not reject a repeated pair.
        db.execSQL("CREATE TABLE " + constraint + "\"table_file_tag_tmp_label\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tmpId
                "\"FILE_ID\" INTEGER," + // 1: fileId
                "\"TAG_ID\" INTEGER);"); // 2: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_file_tag_tmp_label\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelTmpItem entity) {
        // Clearing first makes any null field below bind as NULL instead of keeping the previous
        // row's value on the reused statement.
        stmt.clearBindings();
 
        Long tmpId = entity.getTmpId();
        if (tmpId != null) {
            // When tmpId is null, parameter 1 stays NULL, so on insert SQLite assigns the
            // AUTOINCREMENT id.
            stmt.bindLong(1, tmpId);
        }
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            // A null fileId or tagId leaves that column NULL, which produces a link row that
            // matches no join.
            stmt.bindLong(2, fileId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
    }

    /**
     * This binds the same three parameters as above for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelTmpItem entity) {
        stmt.clearBindings();
 
        Long tmpId = entity.getTmpId();
        if (tmpId != null) {
            stmt.bindLong(1, tmpId);
        }
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the offset, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelTmpItem readEntity(Cursor cursor, int offset) {
        // The columns are read from offset to offset + 2: with offset 4, column 4 is tmpId, column
        // 5 is fileId and column 6 is tagId.
        LabelTmpItem entity = new LabelTmpItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tmpId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // tagId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LabelTmpItem entity, int offset) {
        // Refreshes an existing link entity in place, reading the same column order as the
        // constructor above.
        entity.setTmpId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LabelTmpItem entity, long rowId) {
        // Stores the rowid SQLite returned as tmpId, so hasKey becomes true for the saved link.
        entity.setTmpId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LabelTmpItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTmpId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelTmpItem entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getTmpId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
