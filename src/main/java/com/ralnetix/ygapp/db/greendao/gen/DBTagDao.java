package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.DBTag;

import org.b.a.a.c_2;
import org.b.a.g;

public class DBTagDao extends org.b.a.a_2<DBTag, Long> {

    public static final String TABLENAME = "DBTAG";

    /**
     * Properties of entity DBTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g Tablename = new g(1, String.class, "tablename", false, "TABLENAME");
        public final static g Name = new g(2, String.class, "name", false, "NAME");
        public final static g Code = new g(3, String.class, "code", false, "CODE");
        public final static g Ishow = new g(4, String.class, "ishow", false, "ISHOW");
        public final static g Attach = new g(5, String.class, "attach", false, "ATTACH");
        public final static g Ordernum = new g(6, Integer.class, "ordernum", false, "ORDERNUM");
        public final static g Checked = new g(7, boolean.class, "checked", false, "CHECKED");
    }


    public DBTagDao(org.b.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.b.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDERNUM is UNIQUE, so two tags with the same non-null order number fail on insert;
        // several rows may still hold NULL there.
        db.a("CREATE TABLE " + constraint + "\"DBTAG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TABLENAME\" TEXT," + // 1: tablename
                "\"NAME\" TEXT," + // 2: name
                "\"CODE\" TEXT," + // 3: code
                "\"ISHOW\" TEXT," + // 4: ishow
                "\"ATTACH\" TEXT," + // 5: attach
                "\"ORDERNUM\" INTEGER UNIQUE ," + // 6: ordernum
                "\"CHECKED\" INTEGER NOT NULL );"); // 7: checked
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.b.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTAG\"";
        db.a(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, DBTag entity) {
        // Bindings are cleared first so a null field leaves its slot NULL instead of the value
        // from the previous entity that used this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tablename = entity.getTablename();
        if (tablename != null) {
            stmt.bindString(2, tablename);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String ishow = entity.getIshow();
        if (ishow != null) {
            stmt.bindString(5, ishow);
        }

        String attach = entity.getAttach();
        if (attach != null) {
            stmt.bindString(6, attach);
        }

        Integer ordernum = entity.getOrdernum();
        if (ordernum != null) {
            stmt.bindLong(7, ordernum);
        }
        // Checked is always bound, true as 1 and false as 0, matching the NOT NULL column.
        stmt.bindLong(8, entity.getChecked() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(c_2 stmt, DBTag entity) {
        // Same binding order and null rules as the SQLiteStatement version above; the slot numbers
        // must match the column order in createTable.
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        String tablename = entity.getTablename();
        if (tablename != null) {
            stmt.a(2, tablename);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.a(4, code);
        }

        String ishow = entity.getIshow();
        if (ishow != null) {
            stmt.a(5, ishow);
        }

        String attach = entity.getAttach();
        if (attach != null) {
            stmt.a(6, attach);
        }

        Integer ordernum = entity.getOrdernum();
        if (ordernum != null) {
            stmt.a(7, ordernum);
        }
        stmt.a(8, entity.getChecked() ? 1L : 0L);
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long c(Cursor cursor, int offset) {
        // The key is column 0 relative to offset, so offset lets this read from a cursor whose
        // DBTAG columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBTag d(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 7; a NULL checked column reads as 0 and
        // so as false.
        DBTag entity = new DBTag( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tablename
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ishow
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attach
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // ordernum
                cursor.getShort(offset + 7) != 0 // checked
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void a(Cursor cursor, DBTag entity, int offset) {
        // Refills an existing entity with the same column rules used when building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTablename(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIshow(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttach(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrdernum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setChecked(cursor.getShort(offset + 7) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long a(DBTag entity, long rowId) {
        // After insert the generated row id is written back, so the entity then has its key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long a(DBTag entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

}
