/*
 * Maps UserExtraInfo objects to rows of the USER_EXTRA_INFO SQLite table for greenDAO's
 * AbstractDao, which calls the hooks here. createTable and dropTable manage the schema, the two
 * bindValues methods copy an entity into a prepared statement, and readKey and the two readEntity
 * methods copy a cursor row back. All of them share one column order: Properties ordinal n, SQL
 * column n, cursor offset+n and bind index n+1 name the same field, so adding or reordering a
 * column means changing every one of them together.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.UserExtraInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * An entity whose Long id is null has no key (hasKey is false) and gets one from SQLite when
 * inserted.
 */
public class UserExtraInfoDao extends AbstractDao<UserExtraInfo, Long> {

    /**
     * The createTable and dropTable strings spell this name again by hand, so a rename must change
     * all three.
     */
    public static final String TABLENAME = "USER_EXTRA_INFO";

    /**
     * Properties of entity UserExtraInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which must equal the column's position in createTable
         * and the cursor offset used in readEntity; only Id is marked primary key, and its column
         * is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Tcdesc = new Property(2, String.class, "tcdesc", false, "TCDESC");
        public final static Property Workyear = new Property(3, Integer.class, "workyear", false, "WORKYEAR");
        public final static Property Photopathid = new Property(4, String.class, "photopathid", false, "PHOTOPATHID");
        public final static Property Photopath = new Property(5, String.class, "photopath", false, "PHOTOPATH");
        public final static Property Shopname = new Property(6, String.class, "shopname", false, "SHOPNAME");
        public final static Property Mobile = new Property(7, String.class, "mobile", false, "MOBILE");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
    }


    public UserExtraInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY lets SQLite choose a new id when _id is bound
        // as NULL; every other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_EXTRA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"TCDESC\" TEXT," + // 2: tcdesc
                "\"WORKYEAR\" INTEGER," + // 3: workyear
                "\"PHOTOPATHID\" TEXT," + // 4: photopathid
                "\"PHOTOPATH\" TEXT," + // 5: photopath
                "\"SHOPNAME\" TEXT," + // 6: shopname
                "\"MOBILE\" TEXT," + // 7: mobile
                "\"TAG\" TEXT);"); // 8: tag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_EXTRA_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserExtraInfo entity) {
        // SQLite keeps earlier bindings on a reused statement until cleared, so without this a
        // null field would insert the previous entity's value instead of NULL.
        stmt.clearBindings();

        // Bind indices are 1-based, one above the ordinal; a null field is left unbound and stored
        // as NULL, so a null id lets SQLite assign the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String tcdesc = entity.getTcdesc();
        if (tcdesc != null) {
            stmt.bindString(3, tcdesc);
        }

        Integer workyear = entity.getWorkyear();
        if (workyear != null) {
            // The Integer widens to long, so workyear 5 is bound as 5L to WORKYEAR.
            stmt.bindLong(4, workyear);
        }

        String photopathid = entity.getPhotopathid();
        if (photopathid != null) {
            stmt.bindString(5, photopathid);
        }

        String photopath = entity.getPhotopath();
        if (photopath != null) {
            stmt.bindString(6, photopath);
        }

        String shopname = entity.getShopname();
        if (shopname != null) {
            stmt.bindString(7, shopname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserExtraInfo entity) {
        // Same binding as the SQLiteStatement version, through greenDAO's Database abstraction;
        // the two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String tcdesc = entity.getTcdesc();
        if (tcdesc != null) {
            stmt.bindString(3, tcdesc);
        }

        Integer workyear = entity.getWorkyear();
        if (workyear != null) {
            stmt.bindLong(4, workyear);
        }

        String photopathid = entity.getPhotopathid();
        if (photopathid != null) {
            stmt.bindString(5, photopathid);
        }

        String photopath = entity.getPhotopath();
        if (photopath != null) {
            stmt.bindString(6, photopath);
        }

        String shopname = entity.getShopname();
        if (shopname != null) {
            stmt.bindString(7, shopname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(8, mobile);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, 0 for a plain query; a
        // NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserExtraInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked first because getLong, getInt and getString do not return null for a
        // NULL column, so a missing value could come back as a real one.
        UserExtraInfo entity = new UserExtraInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tcdesc
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // workyear
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photopathid
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photopath
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shopname
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // tag
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserExtraInfo entity, int offset) {
        // Fills an existing object in place, overwriting every field, with null where the column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTcdesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWorkyear(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPhotopathid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotopath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShopname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(UserExtraInfo entity, long rowId) {
        // _id is the INTEGER PRIMARY KEY, so SQLite's row id is the key; writing it back lets
        // later updates and deletes find the row, e.g. the first insert into a new table gives
        // rowId 1 and id 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(UserExtraInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserExtraInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return false;
    }

}
