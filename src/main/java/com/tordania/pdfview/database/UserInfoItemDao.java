/*
 * Maps UserInfoItem to table_user_info through greenDAO: one Long key column _id and twenty-two
 * TEXT columns. Properties, the CREATE TABLE statement, both bindValues methods and both
 * readEntity methods list the columns in the same order, so property ordinal n is column n, bind
 * position n + 1 and cursor index offset + n. Writes bind the entity's fields into a statement,
 * reads copy a cursor row into a new or an existing entity, and after an insert the row id becomes
 * the entity's id.
 */
package com.tordania.pdfview.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "table_user_info".
 */
public class UserInfoItemDao extends AbstractDao<UserInfoItem, Long> {

    /**
     * Must match the table name written out literally in createTable and dropTable.
     */
    public static final String TABLENAME = "table_user_info";

    /**
     * Properties of entity UserInfoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; a null id means the row is not stored yet, and insert then lets
         * SQLite assign it (see updateKeyAfterInsert).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property City = new Property(3, String.class, "city", false, "CITY");
        public final static Property Companyid = new Property(4, String.class, "companyid", false, "COMPANYID");
        public final static Property Country = new Property(5, String.class, "country", false, "COUNTRY");
        public final static Property Departmentid = new Property(6, String.class, "departmentid", false, "DEPARTMENTID");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Firstname = new Property(8, String.class, "firstname", false, "FIRSTNAME");
        public final static Property Language = new Property(9, String.class, "language", false, "LANGUAGE");
        public final static Property Lastname = new Property(10, String.class, "lastname", false, "LASTNAME");
        /**
         * The Java name nickName becomes column NICK_NAME with an underscore, while the other
         * all-lowercase names keep their spelling in upper case.
         */
        public final static Property NickName = new Property(11, String.class, "nickName", false, "NICK_NAME");
        public final static Property Phonenumber = new Property(12, String.class, "phonenumber", false, "PHONENUMBER");
        public final static Property Pic = new Property(13, String.class, "pic", false, "PIC");
        public final static Property Postal = new Property(14, String.class, "postal", false, "POSTAL");
        public final static Property Province = new Property(15, String.class, "province", false, "PROVINCE");
        public final static Property Regip = new Property(16, String.class, "regip", false, "REGIP");
        public final static Property Regregion = new Property(17, String.class, "regregion", false, "REGREGION");
        public final static Property Regtime = new Property(18, String.class, "regtime", false, "REGTIME");
        public final static Property Result = new Property(19, String.class, "result", false, "RESULT");
        public final static Property Sex = new Property(20, String.class, "sex", false, "SEX");
        public final static Property Status = new Property(21, String.class, "status", false, "STATUS");
        /**
         * Ordinal 22 is the last. Adding a property means ordinal 23, a new column in createTable,
         * bind position 24 in both bindValues and cursor index offset + 23 in both readEntity
         * methods; a database created before that keeps the old table, because onCreate does not
         * run again.
         */
        public final static Property Userid = new Property(22, String.class, "userid", false, "USERID");
    }

    public UserInfoItemDao(DaoConfig config) {
        super(config);
    }

    public UserInfoItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so a second call then fails because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows; every other column
        // allows NULL, so any field may stay unset.
        db.execSQL("CREATE TABLE " + constraint + "\"table_user_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT,"  + // 1: account
                "\"ADDRESS\" TEXT,"  + // 2: address
                "\"CITY\" TEXT,"  + // 3: city
                "\"COMPANYID\" TEXT,"  + // 4: companyid
                "\"COUNTRY\" TEXT,"  + // 5: country
                "\"DEPARTMENTID\" TEXT,"  + // 6: departmentid
                "\"EMAIL\" TEXT,"  + // 7: email
                "\"FIRSTNAME\" TEXT,"  + // 8: firstname
                "\"LANGUAGE\" TEXT,"  + // 9: language
                "\"LASTNAME\" TEXT,"  + // 10: lastname
                "\"NICK_NAME\" TEXT,"  + // 11: nickName
                "\"PHONENUMBER\" TEXT,"  + // 12: phonenumber
                "\"PIC\" TEXT,"  + // 13: pic
                "\"POSTAL\" TEXT,"  + // 14: postal
                "\"PROVINCE\" TEXT,"  + // 15: province
                "\"REGIP\" TEXT,"  + // 16: regip
                "\"REGREGION\" TEXT,"  + // 17: regregion
                "\"REGTIME\" TEXT,"  + // 18: regtime
                "\"RESULT\" TEXT,"  + // 19: result
                "\"SEX\" TEXT,"  + // 20: sex
                "\"STATUS\" TEXT,"  + // 21: status
                "\"USERID\" TEXT);"); // 22: userid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"table_user_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoItem entity) {
        // A reused statement keeps its earlier bindings; clearing them first makes every field
        // skipped below bind as NULL instead of the previous entity's value.
        stmt.clearBindings();

        // Position 1 is _id. It is bound only when set, so an entity with a null id is inserted
        // with NULL there and SQLite picks the next id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind positions are 1-based, one above the property ordinal: Account, ordinal 1, goes to
        // position 2.
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }

        String companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindString(5, companyid);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }

        String departmentid = entity.getDepartmentid();
        if (departmentid != null) {
            stmt.bindString(7, departmentid);
        }

        // Email is ordinal 7 and so binds at position 8; a null email stays unbound and is stored
        // as NULL.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }

        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(9, firstname);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(10, language);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(11, lastname);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(12, nickName);
        }

        String phonenumber = entity.getPhonenumber();
        if (phonenumber != null) {
            stmt.bindString(13, phonenumber);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(14, pic);
        }

        String postal = entity.getPostal();
        if (postal != null) {
            stmt.bindString(15, postal);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(16, province);
        }

        String regip = entity.getRegip();
        if (regip != null) {
            stmt.bindString(17, regip);
        }

        String regregion = entity.getRegregion();
        if (regregion != null) {
            stmt.bindString(18, regregion);
        }

        // Regtime is kept as plain TEXT like every other field; the DAO does no parsing or
        // checking of any field's content.
        String regtime = entity.getRegtime();
        if (regtime != null) {
            stmt.bindString(19, regtime);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(20, result);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(21, sex);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }

        // Userid, ordinal 22, takes the last position, 23, one for each of the table's 23 columns.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(23, userid);
        }
    }

    /**
     * Binds the same fields as the DatabaseStatement overload, but into a plain Android
     * SQLiteStatement. greenDAO can call either overload, so both must bind the same field at the
     * same position.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoItem entity) {
        // Cleared for the same reason as in the other overload: a skipped null must bind NULL, not
        // an earlier value.
        stmt.clearBindings();

        // As in the other overload, a null id leaves position 1 NULL for SQLite to fill.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }

        String companyid = entity.getCompanyid();
        if (companyid != null) {
            stmt.bindString(5, companyid);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(6, country);
        }

        String departmentid = entity.getDepartmentid();
        if (departmentid != null) {
            stmt.bindString(7, departmentid);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }

        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(9, firstname);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(10, language);
        }

        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(11, lastname);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(12, nickName);
        }

        String phonenumber = entity.getPhonenumber();
        if (phonenumber != null) {
            stmt.bindString(13, phonenumber);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(14, pic);
        }

        String postal = entity.getPostal();
        if (postal != null) {
            stmt.bindString(15, postal);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(16, province);
        }

        String regip = entity.getRegip();
        if (regip != null) {
            stmt.bindString(17, regip);
        }

        String regregion = entity.getRegregion();
        if (regregion != null) {
            stmt.bindString(18, regregion);
        }

        String regtime = entity.getRegtime();
        if (regtime != null) {
            stmt.bindString(19, regtime);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(20, result);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(21, sex);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(22, status);
        }

        // Position 23 here as well; any change to one overload has to be made to the other too.
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(23, userid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 of this entity's columns, and offset is nonzero when the row
        // holds other columns before these. isNull is checked first because getLong has no null
        // result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 23 columns starting at offset, in ordinal order: with
        // offset 5, id is read at index 5 and userid at index 27. Each column is checked with
        // isNull first, so a NULL cell becomes a null field.
        UserInfoItem entity = new UserInfoItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // companyid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // country
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // departmentid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // firstname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nickName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phonenumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // pic
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // postal
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // province
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // regip
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // regregion
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // regtime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // result
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sex
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // status
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // userid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoItem entity, int offset) {
        // Refills an existing entity in place, using the same index rule as the method above.
        // Every field is overwritten, so a NULL column clears a value the entity held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompanyid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCountry(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartmentid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLanguage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNickName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhonenumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPostal(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProvince(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRegip(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRegregion(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRegtime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setResult(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSex(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setStatus(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // offset + 22 is this entity's last column; a caller reading further columns of the same
        // row starts at offset + 23.
        entity.setUserid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoItem entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete of this object
        // targets that row; the same value is returned as the entity's key.
        entity.setId(rowId);
        // For an INTEGER PRIMARY KEY column, SQLite's rowId is the _id value itself.
        return rowId;
    }

    @Override
    public Long getKey(UserInfoItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoItem entity) {
        // Unlike getKey, this reads the entity directly and so expects a non-null one; false means
        // no id is set yet, as before the first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true means the entity can be refilled in place through the three-argument readEntity
        // above.
        return true;
    }
}
