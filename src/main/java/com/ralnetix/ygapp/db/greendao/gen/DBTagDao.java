/*
 * Maps DBTag entities to the DBTAG SQLite table for greenDAO. Properties gives each field a column
 * ordinal and name. createTable and dropTable manage the schema. bindValues writes an entity into
 * statement parameters 1 to 8, and the two readEntity methods read the same columns back from a
 * cursor starting at a caller-given offset. The column order in Properties, the CREATE TABLE text,
 * the bind indices (ordinal plus one) and the cursor offsets must all stay in step, or values land
 * in the wrong fields.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.DBTag;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DBTagDao extends AbstractDao<DBTag, Long> {

    /**
     * Table name used in the schema SQL; it must match the literal "DBTAG" in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "DBTAG";

    /**
     * Properties of entity DBTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Ordinal
         * 0 corresponds to cursor offset+0 and bind parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tablename = new Property(1, String.class, "tablename", false, "TABLENAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Ishow = new Property(4, String.class, "ishow", false, "ISHOW");
        public final static Property Attach = new Property(5, String.class, "attach", false, "ATTACH");
        /**
         * ORDERNUM is declared UNIQUE in createTable, so inserting a second tag with an ordernum
         * already in use fails. SQLite still allows several rows with a NULL ordernum.
         */
        public final static Property Ordernum = new Property(6, Integer.class, "ordernum", false, "ORDERNUM");
        /**
         * Primitive boolean, stored in a NOT NULL INTEGER column as 1 for true and 0 for false.
         */
        public final static Property Checked = new Property(7, boolean.class, "checked", false, "CHECKED");
    }


    public DBTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the clause makes repeated creation harmless. Without it, creating
        // an existing table throws.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an AUTOINCREMENT primary key, so an insert with a null id gets a new id from
        // SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"DBTAG\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBTAG\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBTag entity) {
        // Null fields are skipped below rather than bound. Clearing first ensures a skipped
        // parameter is NULL instead of a value left over from an earlier entity on a reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based: column ordinal 0 (id) is parameter 1, up to ordinal 7
            // (checked) as parameter 8.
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
        // checked is always bound, as 1 or 0, which satisfies the column's NOT NULL constraint.
        stmt.bindLong(8, entity.getChecked() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DBTag entity) {
        // Same binding as the SQLiteStatement overload but for greenDAO's Database abstraction;
        // the two must be kept identical.
        stmt.clearBindings();

        Long id = entity.getId();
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
        stmt.bindLong(8, entity.getChecked() ? 1L : 0L);
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset+0. A NULL key
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBTag readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, offset+0 to offset+7. For example, with
        // offset 0 the value at column 7 is read as a short, and any nonzero value becomes checked
        // = true.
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
    public void readEntity(Cursor cursor, DBTag entity, int offset) {
        // Overwrites the fields of an existing instance in place, in the same column order as the
        // constructor-based readEntity.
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
    protected final Long updateKeyAfterInsert(DBTag entity, long rowId) {
        // The insert's rowId becomes the entity's id. Because _id is an INTEGER PRIMARY KEY,
        // SQLite uses it as the rowid.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBTag entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBTag entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns false here, whereas DeptorgDao, which attaches a DaoSession to each entity,
        // returns true.
        return false;
    }

}
