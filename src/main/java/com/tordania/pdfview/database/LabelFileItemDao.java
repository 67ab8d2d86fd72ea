/*
 * Maps LabelFileItem objects to rows of table_file_label, which holds an id, a unique path and a
 * favorite flag, for greenDAO. On write, bindValues binds parameters 1 to 3, and on read,
 * readEntity takes columns from a cursor starting at a given offset. Both follow the Properties
 * ordinals, so the CREATE TABLE column order, the bind indices and the cursor offsets must stay in
 * step. A new row gets its id from SQLite through updateKeyAfterInsert. _queryLabelTagItem_Files
 * joins through the link table to list the files that carry a tag, and attachEntity gives attached
 * entities the session.
 */
package com.tordania.pdfview.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordania.pdfview.share.database.items.labelItems.LabelFileItem;
import com.tordania.pdfview.share.database.items.labelItems.LabelTmpItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "table_file_label".
*/
public class LabelFileItemDao extends AbstractDao<LabelFileItem, Long> {

    public static final String TABLENAME = "table_file_label";

    /**
     * Properties of entity LabelFileItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity uses, and true marks "_id" as
         * the primary key.
         */
        public final static Property FileId = new Property(0, Long.class, "fileId", true, "_id");
        public final static Property FullPath = new Property(1, String.class, "fullPath", false, "path");
        public final static Property Favorite = new Property(2, Boolean.class, "favorite", false, "favorite");
    }

    private DaoSession daoSession;

    /**
     * This query is built on the first call to _queryLabelTagItem_Files and reused for every later
     * tag id.
     */
    private Query<LabelFileItem> labelTagItem_FilesQuery;

    /**
     * Without a session, daoSession stays null, so attachEntity passes null to the entities.
     */
    public LabelFileItemDao(DaoConfig config) {
        super(config);
    }
    
    public LabelFileItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because path is UNIQUE, a second row with the same path breaks the constraint; favorite
        // is kept as an INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"table_file_label\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: fileId
                "\"path\" TEXT UNIQUE ," + // 1: fullPath
                "\"favorite\" INTEGER);"); // 2: favorite
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_file_label\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelFileItem entity) {
        // Clearing is needed because the statement is reused: null fields are skipped below, and
        // without the clear they would keep the previous entity's values instead of being NULL.
        stmt.clearBindings();
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            // When fileId is null, parameter 1 stays NULL, so on insert the INTEGER PRIMARY KEY
            // AUTOINCREMENT column gets an id from SQLite.
            stmt.bindLong(1, fileId);
        }
 
        String fullPath = entity.getFullPath();
        if (fullPath != null) {
            stmt.bindString(2, fullPath);
        }
 
        Boolean favorite = entity.getFavorite();
        if (favorite != null) {
            // true is stored as 1 and false as 0, and a null flag leaves the column NULL.
            stmt.bindLong(3, favorite ? 1L: 0L);
        }
    }

    /**
     * This binds the same three parameters for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelFileItem entity) {
        stmt.clearBindings();
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(1, fileId);
        }
 
        String fullPath = entity.getFullPath();
        if (fullPath != null) {
            stmt.bindString(2, fullPath);
        }
 
        Boolean favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(3, favorite ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0 because fileId is the first column; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelFileItem readEntity(Cursor cursor, int offset) {
        // The offset lets the entity be read from a row whose columns start later, for example in
        // a join: with offset 3, fileId is column 3, path is column 4 and favorite is column 5.
        // favorite is true for any nonzero value, so a stored 1 gives true, 0 gives false and NULL
        // gives null.
        LabelFileItem entity = new LabelFileItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // fileId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fullPath
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // favorite
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LabelFileItem entity, int offset) {
        // Refreshes an existing instance in place, reading the columns in the same order as the
        // constructor above.
        entity.setFileId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFullPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFavorite(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LabelFileItem entity, long rowId) {
        // Writes the rowid SQLite returned into the entity, so hasKey becomes true and later
        // updates reach this row.
        entity.setFileId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LabelFileItem entity) {
        if(entity != null) {
            return entity.getFileId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelFileItem entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getFileId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "files" to-many relationship of LabelTagItem. */
    public List<LabelFileItem> _queryLabelTagItem_Files(Long tagId) {
        // Synchronizing on the DAO means two threads cannot both build the cached query.
        synchronized (this) {
            if (labelTagItem_FilesQuery == null) {
                QueryBuilder<LabelFileItem> queryBuilder = queryBuilder();
                // Joins the link rows whose FILE_ID equals this table's _id and filters them on
                // TAG_ID; the tagId given here only fills the parameter while the query is being
                // built.
                queryBuilder.join(LabelTmpItem.class, LabelTmpItemDao.Properties.FileId)
                    .where(LabelTmpItemDao.Properties.TagId.eq(tagId));
                labelTagItem_FilesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setting the parameter here does not
        // change the query another thread is running.
        Query<LabelFileItem> query = labelTagItem_FilesQuery.forCurrentThread();
        // Parameter 0 is the TAG_ID condition, and setting it replaces the value used at build
        // time: if the first call used 5 and a later call passes 9, the later call lists the files
        // linked to tag 9.
        query.setParameter(0, tagId);
        return query.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void attachEntity(LabelFileItem entity) {
        super.attachEntity(entity);
        // Gives each entity this DAO attaches the session, so its relation getters can reach the
        // other DAOs.
        entity.__setDaoSession(daoSession);
    }

}
