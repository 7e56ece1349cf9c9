/*
 * Maps Deptorg entities to the DEPTORG SQLite table for greenDAO, following the same column-order
 * contract as the other DAOs. Properties, createTable, bindValues and readEntity must agree on
 * ordinals 0 to 3. Unlike DBTagDao and JobDao, this DAO keeps its DaoSession and hands it to each
 * entity it attaches. It also offers queryByRegorgId, which lists the departments whose REGORG_ID
 * equals a given value through one lazily built query that is reused by every caller.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.Deptorg;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class DeptorgDao extends AbstractDao<Deptorg, Long> {

    public static final String TABLENAME = "DEPTORG";

    /**
     * Properties of entity Deptorg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * REGORG_ID holds a plain number with no FOREIGN KEY clause in createTable, so the link to
         * a regorg row exists only by matching values.
         */
        public final static Property RegorgId = new Property(1, Long.class, "regorgId", false, "REGORG_ID");
        public final static Property Deptorgcode = new Property(2, String.class, "deptorgcode", false, "DEPTORGCODE");
        public final static Property DeptorgName = new Property(3, String.class, "deptorgName", false, "DEPTORG_NAME");
    }

    /**
     * Kept solely so attachEntity can pass the session on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first call to queryByRegorgId and then shared by all threads. Per-thread copies
     * come from forCurrentThread.
     */
    private Query<Deptorg> regorgIdQuery;

    public DeptorgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true, an existing table is left untouched instead of raising an error.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPTORG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGORG_ID\" INTEGER," + // 1: regorgId
                "\"DEPTORGCODE\" TEXT," + // 2: deptorgcode
                "\"DEPTORG_NAME\" TEXT);"); // 3: deptorgName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPTORG\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Deptorg entity) {
        // Cleared first because null fields are not bound below, so a skipped parameter must be
        // NULL rather than a value kept from an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long regorgId = entity.getRegorgId();
        if (regorgId != null) {
            // Parameter 2 is ordinal 1 (regorgId); bind index is always ordinal plus one.
            stmt.bindLong(2, regorgId);
        }

        String deptorgcode = entity.getDeptorgcode();
        if (deptorgcode != null) {
            stmt.bindString(3, deptorgcode);
        }

        String deptorgName = entity.getDeptorgName();
        if (deptorgName != null) {
            stmt.bindString(4, deptorgName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Deptorg entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's Database abstraction; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long regorgId = entity.getRegorgId();
        if (regorgId != null) {
            stmt.bindLong(2, regorgId);
        }

        String deptorgcode = entity.getDeptorgcode();
        if (deptorgcode != null) {
            stmt.bindString(3, deptorgcode);
        }

        String deptorgName = entity.getDeptorgName();
        if (deptorgName != null) {
            stmt.bindString(4, deptorgName);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id at offset+0, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Deptorg readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order from offset+0 to offset+3, and a NULL column becomes
        // a null field.
        Deptorg entity = new Deptorg( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // regorgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deptorgcode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // deptorgName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Deptorg entity, int offset) {
        // Refreshes an existing instance in place, in the same order as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegorgId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDeptorgcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeptorgName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Deptorg entity, long rowId) {
        // Writes the rowid returned by the insert back as the id; _id is an INTEGER PRIMARY KEY,
        // so the two are the same value.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Deptorg entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Deptorg entity) {
        // Dereferences entity, so a null entity must not be passed here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for this DAO, which also attaches its DaoSession to entities in
        // attachEntity.
        return true;
    }

    /**
     * Queries the Deptorg rows that belong to the given regorg id.
     */
    public List<Deptorg> queryByRegorgId(Long regorgId) {
        // The lock guards only the one-time build, so two threads calling at once cannot both
        // build the query. Later calls skip the block's body.
        synchronized (this) {
            if (regorgIdQuery == null) {
                QueryBuilder<Deptorg> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder parameter for REGORG_ID; the real value is
                // set per call below.
                queryBuilder.where(Properties.RegorgId.eq(null));
                regorgIdQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the cached query, so setting the parameter on one
        // thread does not change another thread's query.
        Query<Deptorg> query = regorgIdQuery.forCurrentThread();
        // Parameter 0 is the single placeholder from the where clause. A null regorgId is bound as
        // SQL NULL, and REGORG_ID = NULL never matches, so the result is an empty list.
        query.setParameter(0, regorgId);
        return query.list();
    }


    /** Resolves relations */
    @Override
    protected final void attachEntity(Deptorg entity) {
        // The parent call runs greenDAO's own attach handling first. The entity then receives the
        // session passed to the constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
