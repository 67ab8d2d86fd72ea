/*
 * Maps LabelTagItem objects to rows of table_tag_label for greenDAO. Each row holds an id, a
 * unique name, two time values and a count. bindValues writes five parameters and readEntity reads
 * five cursor columns, both in Properties order. That order must match the CREATE TABLE columns,
 * and the Java name modifyFrequency is stored in a column called frequency. Insert ids come back
 * through updateKeyAfterInsert. _queryLabelFileItem_Tags lists a file's tags by joining through
 * the link table, keeping one lazily built query that is reused for every file id, and
 * attachEntity gives attached tags the session.
 */
package com.tordania.pdfview.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordania.pdfview.share.database.items.labelItems.LabelTagItem;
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
 * DAO for table "table_tag_label".
*/
public class LabelTagItemDao extends AbstractDao<LabelTagItem, Long> {

    public static final String TABLENAME = "table_tag_label";

    /**
     * Properties of entity LabelTagItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the cursor column position, and the true flag marks "_id" as the
         * key.
         */
        public final static Property TagId = new Property(0, Long.class, "tagId", true, "_id");
        public final static Property TagName = new Property(1, String.class, "tagName", false, "name");
        public final static Property AddTime = new Property(2, Long.class, "addTime", false, "addTime");
        public final static Property ModifyTime = new Property(3, Long.class, "modifyTime", false, "modifyTime");
        /**
         * Here the column name differs from the property name: queries built from this Property
         * use "frequency", and raw SQL must use that name too.
         */
        public final static Property ModifyFrequency = new Property(4, Long.class, "modifyFrequency", false, "frequency");
    }

    private DaoSession daoSession;

    /**
     * This join query is cached after its first build and reused with a new parameter on each
     * call.
     */
    private Query<LabelTagItem> labelFileItem_TagsQuery;

    /**
     * When constructed without a session, daoSession stays null and attachEntity hands null to the
     * tags.
     */
    public LabelTagItemDao(DaoConfig config) {
        super(config);
    }
    
    public LabelTagItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix gives plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because name is UNIQUE, two tags with the same name cannot both be stored; the three
        // time and count columns are INTEGER, and this code does not fix their units.
        db.execSQL("CREATE TABLE " + constraint + "\"table_tag_label\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: tagId
                "\"name\" TEXT UNIQUE ," + // 1: tagName
                "\"addTime\" INTEGER," + // 2: addTime
                "\"modifyTime\" INTEGER," + // 3: modifyTime
                "\"frequency\" INTEGER);"); // 4: modifyFrequency
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_tag_label\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelTagItem entity) {
        // Clearing first makes any field skipped below bind as NULL instead of keeping the
        // previous entity's value on the reused statement.
        stmt.clearBindings();
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            // When tagId is null, parameter 1 stays NULL, so on insert SQLite assigns the next
            // AUTOINCREMENT id.
            stmt.bindLong(1, tagId);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
 
        // Each Long is bound unchanged, and a null leaves its column NULL.
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(3, addTime);
        }
 
        Long modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(4, modifyTime);
        }
 
        Long modifyFrequency = entity.getModifyFrequency();
        if (modifyFrequency != null) {
            stmt.bindLong(5, modifyFrequency);
        }
    }

    /**
     * This binds the same five parameters as above for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelTagItem entity) {
        stmt.clearBindings();
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(1, tagId);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
 
        Long addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindLong(3, addTime);
        }
 
        Long modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(4, modifyTime);
        }
 
        Long modifyFrequency = entity.getModifyFrequency();
        if (modifyFrequency != null) {
            stmt.bindLong(5, modifyFrequency);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column at the offset, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelTagItem readEntity(Cursor cursor, int offset) {
        // The columns are read from offset to offset + 4: with offset 0, column 0 is tagId and
        // column 4 is modifyFrequency, and each NULL column becomes a null field.
        LabelTagItem entity = new LabelTagItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tagId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tagName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // addTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // modifyTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // modifyFrequency
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LabelTagItem entity, int offset) {
        // Refreshes an existing tag in place, reading the same column order as the constructor
        // above.
        entity.setTagId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTagName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModifyTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModifyFrequency(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LabelTagItem entity, long rowId) {
        // Stores the rowid SQLite returned as tagId, so hasKey becomes true and later updates
        // reach this row.
        entity.setTagId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LabelTagItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTagId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelTagItem entity) {
        // Unlike getKey, this does not check entity for null.
        return entity.getTagId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "tags" to-many relationship of LabelFileItem. */
    public List<LabelTagItem> _queryLabelFileItem_Tags(Long fileId) {
        // The lock makes sure only one thread builds and stores the cached query.
        synchronized (this) {
            if (labelFileItem_TagsQuery == null) {
                QueryBuilder<LabelTagItem> queryBuilder = queryBuilder();
                // Joins the link rows whose TAG_ID equals this table's _id and filters them on
                // FILE_ID; the fileId given here only fills the parameter while the query is being
                // built.
                queryBuilder.join(LabelTmpItem.class, LabelTmpItemDao.Properties.TagId)
                    .where(LabelTmpItemDao.Properties.FileId.eq(fileId));
                labelFileItem_TagsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so the parameter set next stays within this
        // call's thread.
        Query<LabelTagItem> query = labelFileItem_TagsQuery.forCurrentThread();
        // Parameter 0 is the FILE_ID condition: if the first call built the query with file 2 and
        // a later call passes file 7, the later call returns the tags linked to file 7.
        query.setParameter(0, fileId);
        return query.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void attachEntity(LabelTagItem entity) {
        super.attachEntity(entity);
        // Attached tags get the session, so their relation getters can query the other DAOs.
        entity.__setDaoSession(daoSession);
    }

}
