/*
 * Maps Job entities to the JOB SQLite table for greenDAO. Properties assigns each field a column
 * ordinal, createTable and dropTable build the schema, and bindValues writes an entity into
 * statement parameters 1 to 4. readKey and the two readEntity methods read the columns back from a
 * cursor at a caller-given offset. These four places must keep the same column order. PSCODE and
 * PSID are each UNIQUE, so no two stored jobs can share a non-null value in either column.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.Job;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class JobDao extends AbstractDao<Job, Long> {

    /**
     * Must match the literal "JOB" used in createTable and dropTable.
     */
    public static final String TABLENAME = "JOB";

    /**
     * Properties of entity Job.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pscode = new Property(2, String.class, "pscode", false, "PSCODE");
        /**
         * Boxed Long, so a job without psid is stored as NULL rather than 0.
         */
        public final static Property Psid = new Property(3, Long.class, "psid", false, "PSID");
    }


    public JobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The UNIQUE constraints make an insert fail when its pscode or psid is already stored in
        // another row. Several rows may still hold NULL in those columns.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PSCODE\" TEXT UNIQUE ," + // 2: pscode
                "\"PSID\" INTEGER UNIQUE );"); // 3: psid
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Job entity) {
        // Null fields are skipped, so clearing first leaves their parameters NULL instead of
        // holding values from an earlier bind on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal plus one, so id is 1, name 2, pscode 3 and psid 4.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String pscode = entity.getPscode();
        if (pscode != null) {
            stmt.bindString(3, pscode);
        }

        Long psid = entity.getPsid();
        if (psid != null) {
            stmt.bindLong(4, psid);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Job entity) {
        // Same binding as the SQLiteStatement overload, for the Database abstraction; both must
        // change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String pscode = entity.getPscode();
        if (pscode != null) {
            stmt.bindString(3, pscode);
        }

        Long psid = entity.getPsid();
        if (psid != null) {
            stmt.bindLong(4, psid);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset+0, and a NULL column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Job readEntity(Cursor cursor, int offset) {
        // Columns are read from offset+0 to offset+3 in constructor-argument order. A NULL column
        // gives a null field.
        Job entity = new Job( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pscode
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // psid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Job entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPscode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPsid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Job entity, long rowId) {
        // The insert's rowid is the _id value, because _id is an INTEGER PRIMARY KEY, and it is
        // written back to the entity.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Job entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Job entity) {
        // The entity is dereferenced, so callers must not pass null, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns false here; JobDao keeps no DaoSession and has no attachEntity override, whereas
        // DeptorgDao returns true.
        return false;
    }

}
