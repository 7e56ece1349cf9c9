/*
 * Maps User objects to the fifteen-column USER table. It holds the DDL to create or drop the
 * table, binds fields into insert and update statements, reads rows into new or existing objects,
 * and copies the assigned row id back. BaseApplication.getCurrentUser reads this table through
 * loadAll and takes the first row. Every column except the id is TEXT. Each property's ordinal is
 * both its offset in a read row and its bind slot minus one, so every place that lists columns
 * must keep one order.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id column; greenDAO's identity scope caches User objects by it.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is a Long; every other property, including orgid, ulid and psid, is a String, so
         * queries compare them as text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Psname = new Property(2, String.class, "psname", false, "PSNAME");
        public final static Property Ucode = new Property(3, String.class, "ucode", false, "UCODE");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Orgcode = new Property(5, String.class, "orgcode", false, "ORGCODE");
        public final static Property Orgid = new Property(6, String.class, "orgid", false, "ORGID");
        public final static Property Orgname = new Property(7, String.class, "orgname", false, "ORGNAME");
        public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
        public final static Property Pscode = new Property(9, String.class, "pscode", false, "PSCODE");
        public final static Property Headurl = new Property(10, String.class, "headurl", false, "HEADURL");
        public final static Property Clevel = new Property(11, String.class, "clevel", false, "CLEVEL");
        public final static Property Ulid = new Property(12, String.class, "ulid", false, "ULID");
        public final static Property Psid = new Property(13, String.class, "psid", false, "PSID");
        /**
         * Ordinal 14 is the last column; a new column would take ordinal 15, bind slot 16 and read
         * offset + 15.
         */
        public final static Property Pslevelname = new Property(14, String.class, "pslevelname", false, "PSLEVELNAME");
    }


    /**
     * Keeps no session reference, unlike RegorgDao, since nothing here passes it to entities.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // True skips an existing table; false makes the CREATE fail on it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are created in ordinal order 0 to 14; the trailing comments give each one's
        // ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PSNAME\" TEXT," + // 2: psname
                "\"UCODE\" TEXT," + // 3: ucode
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"ORGCODE\" TEXT," + // 5: orgcode
                "\"ORGID\" TEXT," + // 6: orgid
                "\"ORGNAME\" TEXT," + // 7: orgname
                "\"TOKEN\" TEXT," + // 8: token
                "\"PSCODE\" TEXT," + // 9: pscode
                "\"HEADURL\" TEXT," + // 10: headurl
                "\"CLEVEL\" TEXT," + // 11: clevel
                "\"ULID\" TEXT," + // 12: ulid
                "\"PSID\" TEXT," + // 13: psid
                "\"PSLEVELNAME\" TEXT);"); // 14: pslevelname
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the DROP throws when USER is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Clears slots left from the previous user so each null field below is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Without an id, slot 1 stays unbound and AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        // name, ordinal 1, goes to slot 2; slot 1 always belongs to the id.
        if (name != null) {
            stmt.bindString(2, name);
        }

        String psname = entity.getPsname();
        if (psname != null) {
            stmt.bindString(3, psname);
        }

        String ucode = entity.getUcode();
        if (ucode != null) {
            stmt.bindString(4, ucode);
        }

        String mobile = entity.getMobile();
        // mobile has ordinal 4 and so binds to slot 5.
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String orgcode = entity.getOrgcode();
        if (orgcode != null) {
            stmt.bindString(6, orgcode);
        }

        String orgid = entity.getOrgid();
        // orgid is bound as a string at slot 7, like every non-key column.
        if (orgid != null) {
            stmt.bindString(7, orgid);
        }

        String orgname = entity.getOrgname();
        if (orgname != null) {
            stmt.bindString(8, orgname);
        }

        String token = entity.getToken();
        // token is bound at slot 9 and read back at offset + 8.
        if (token != null) {
            stmt.bindString(9, token);
        }

        String pscode = entity.getPscode();
        if (pscode != null) {
            stmt.bindString(10, pscode);
        }

        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(11, headurl);
        }

        String clevel = entity.getClevel();
        if (clevel != null) {
            stmt.bindString(12, clevel);
        }

        String ulid = entity.getUlid();
        if (ulid != null) {
            stmt.bindString(13, ulid);
        }

        String psid = entity.getPsid();
        if (psid != null) {
            stmt.bindString(14, psid);
        }

        String pslevelname = entity.getPslevelname();
        if (pslevelname != null) {
            // pslevelname, ordinal 14, fills the last slot, 15.
            stmt.bindString(15, pslevelname);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Duplicate of the SQLiteStatement version for greenDAO's DatabaseStatement; a column
        // change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Same null-id rule: an unbound slot 1 lets SQLite assign the key.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String psname = entity.getPsname();
        if (psname != null) {
            stmt.bindString(3, psname);
        }

        String ucode = entity.getUcode();
        if (ucode != null) {
            stmt.bindString(4, ucode);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String orgcode = entity.getOrgcode();
        if (orgcode != null) {
            stmt.bindString(6, orgcode);
        }

        String orgid = entity.getOrgid();
        if (orgid != null) {
            stmt.bindString(7, orgid);
        }

        String orgname = entity.getOrgname();
        if (orgname != null) {
            stmt.bindString(8, orgname);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }

        String pscode = entity.getPscode();
        if (pscode != null) {
            stmt.bindString(10, pscode);
        }

        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(11, headurl);
        }

        String clevel = entity.getClevel();
        if (clevel != null) {
            stmt.bindString(12, clevel);
        }

        String ulid = entity.getUlid();
        if (ulid != null) {
            stmt.bindString(13, ulid);
        }

        String psid = entity.getPsid();
        if (psid != null) {
            stmt.bindString(14, psid);
        }

        String pslevelname = entity.getPslevelname();
        if (pslevelname != null) {
            // Slot 15 again matches ordinal 14 + 1.
            stmt.bindString(15, pslevelname);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key is column 0; with a larger offset it is the first column of this
        // table's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Fifteen values in column order, each null when its column is NULL.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // psname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ucode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgcode
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orgname
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pscode
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // headurl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // clevel
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ulid
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // psid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // pslevelname
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place, overwriting every field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each setter takes null when its column is NULL, so an existing value is cleared rather
        // than kept.
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPsname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgcode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrgname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPscode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeadurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setClevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUlid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPsid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The last column, offset + 14, mirrors bind slot 15.
        entity.setPslevelname(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the new row id in the entity so a later save updates this row instead of
        // inserting another.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for an entity without an id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // The entity must not be null. greenDAO's save uses this check to choose between insert
        // and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // False, so User objects get no session through an attachEntity hook, unlike Regorg.
        return false;
    }

}
