/*
 * Maps Regorg objects to the four-column REGORG table, with the same bind and read scheme as the
 * other DAOs. Unlike them, it keeps its DaoSession and reports the entity as updateable. Its
 * attachEntity hook gives each Regorg it attaches that session, so the entity can reach the
 * database through it.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.Regorg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RegorgDao extends AbstractDao<Regorg, Long> {

    public static final String TABLENAME = "REGORG";

    /**
     * Properties of entity Regorg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column order here is the contract: ordinal N is read at offset + N and bound at slot N +
         * 1.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Regorgname = new Property(2, String.class, "regorgname", false, "REGORGNAME");
        public final static Property Regorgcode = new Property(3, String.class, "regorgcode", false, "REGORGCODE");
    }

    /**
     * Kept only to hand to entities in attachEntity; the base class gets its own reference through
     * super.
     */
    private DaoSession daoSession;

    public RegorgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Set in the constructor because attachEntity may run for any row loaded afterwards.
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise an existing REGORG table
        // makes execSQL throw.
        db.execSQL("CREATE TABLE " + constraint + "\"REGORG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"REGORGNAME\" TEXT," + // 2: regorgname
                "\"REGORGCODE\" TEXT);"); // 3: regorgcode
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGORG\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Regorg entity) {
        // Clears old bindings so a null type, name or code is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound and lets AUTOINCREMENT choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String regorgname = entity.getRegorgname();
        if (regorgname != null) {
            stmt.bindString(3, regorgname);
        }

        String regorgcode = entity.getRegorgcode();
        // regorgcode has ordinal 3, hence slot 4.
        if (regorgcode != null) {
            stmt.bindString(4, regorgcode);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Regorg entity) {
        // Same bindings for greenDAO's DatabaseStatement; keep both overloads identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String regorgname = entity.getRegorgname();
        if (regorgname != null) {
            stmt.bindString(3, regorgname);
        }

        String regorgcode = entity.getRegorgcode();
        if (regorgcode != null) {
            stmt.bindString(4, regorgcode);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Regorg readEntity(Cursor cursor, int offset) {
        // For a row whose TYPE is NULL, type comes out null, not an empty string.
        Regorg entity = new Regorg( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regorgname
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // regorgcode
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Regorg entity, int offset) {
        // Overwrites all fields, id included, on an object that already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegorgname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegorgcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Regorg entity, long rowId) {
        // The row id goes back into the entity so later updates address this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Regorg entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Regorg entity) {
        // Expects a non-null entity; a null id means not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True here, unlike in MenuDao, UserDao and OffiorgDao; this DAO pairs it with the
        // attachEntity hook below.
        return true;
    }

    /** Resolves relations */
    @Override
    protected final void attachEntity(Regorg entity) {
        // The base step runs first; the entity then receives the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
