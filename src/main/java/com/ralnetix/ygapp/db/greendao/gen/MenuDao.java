/*
 * Maps Menu objects to the MENU table's seven columns for greenDAO. It holds the create and drop
 * DDL, binds an entity's fields into insert or update statements, reads rows back into new or
 * existing objects, and moves the row id between database and entity. A property's ordinal is its
 * column's position after the read offset and its bind slot minus one. Properties, createTable,
 * both bindValues and both readEntity must therefore keep one column order.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.Menu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MenuDao extends AbstractDao<Menu, Long> {

    public static final String TABLENAME = "MENU";

    /**
     * Properties of entity Menu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to SQLite's "_id" column; the other column names are the upper-case field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Logo = new Property(4, String.class, "logo", false, "LOGO");
        public final static Property Sufixtype = new Property(5, String.class, "sufixtype", false, "SUFIXTYPE");
        /**
         * Sort is an Integer: stored as INTEGER, bound with bindLong and read with getInt.
         */
        public final static Property Sort = new Property(6, Integer.class, "sort", false, "SORT");
    }


    public MenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the DDL skips an existing table; false makes CREATE TABLE fail if
        // MENU already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MENU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" TEXT," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"URL\" TEXT," + // 3: url
                "\"LOGO\" TEXT," + // 4: logo
                "\"SUFIXTYPE\" TEXT," + // 5: sufixtype
                "\"SORT\" INTEGER);"); // 6: sort
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Menu entity) {
        // Clearing first matters because statements are reused. A null field is simply not bound,
        // and without the clear it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so the AUTOINCREMENT primary key assigns a fresh one on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }

        String sufixtype = entity.getSufixtype();
        if (sufixtype != null) {
            stmt.bindString(6, sufixtype);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            // Slot is ordinal + 1: sort has ordinal 6 and binds to slot 7.
            stmt.bindLong(7, sort);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Menu entity) {
        // Same bindings as the SQLiteStatement overload, for greenDAO's Database wrapper; a column
        // change must be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(5, logo);
        }

        String sufixtype = entity.getSufixtype();
        if (sufixtype != null) {
            stmt.bindString(6, sufixtype);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(7, sort);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so the key sits at offset + 0;
        // with offset 3 it reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Menu readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and each NULL column becomes a null field
        // rather than 0 or an empty string.
        Menu entity = new Menu( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // logo
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sufixtype
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // sort
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Menu entity, int offset) {
        // Overwrites every field of an existing object, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSufixtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Menu entity, long rowId) {
        // Writes the new row id back into the entity, so later update or delete calls by key reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Menu entity) {
        // Returns null both for a null entity and for an entity that has no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Menu entity) {
        // Requires a non-null entity; an entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // False, unlike RegorgDao, so no attachEntity hook hands the session to Menu objects.
        return false;
    }

}
