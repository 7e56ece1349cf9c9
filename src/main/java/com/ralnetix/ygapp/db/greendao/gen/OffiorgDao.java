/*
 * Maps Offiorg objects to the four-column OFFIORG table in the same way as the other DAOs, with
 * DEPTORG_ID holding the id of a deptorg row. Its one extra method lists the Offiorg rows for one
 * deptorg id. It builds that query once and uses a per-thread copy of it on each call.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.Offiorg;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class OffiorgDao extends AbstractDao<Offiorg, Long> {

    public static final String TABLENAME = "OFFIORG";

    /**
     * Properties of entity Offiorg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Long, so a row with no deptorg stays NULL instead of 0.
         */
        public final static Property DeptorgId = new Property(1, Long.class, "deptorgId", false, "DEPTORG_ID");
        public final static Property Offiorgcode = new Property(2, String.class, "offiorgcode", false, "OFFIORGCODE");
        public final static Property OffiorgName = new Property(3, String.class, "offiorgName", false, "OFFIORG_NAME");
    }

    /**
     * Built on the first _queryDeptorg_Offiorgs call and shared by all later calls on this DAO.
     */
    private Query<Offiorg> deptorg_OffiorgsQuery;

    public OffiorgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DEPTORG_ID is a plain INTEGER with no foreign-key constraint, so SQLite does not tie it
        // to an existing deptorg row.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFIORG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEPTORG_ID\" INTEGER," + // 1: deptorgId
                "\"OFFIORGCODE\" TEXT," + // 2: offiorgcode
                "\"OFFIORG_NAME\" TEXT);"); // 3: offiorgName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFIORG\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Offiorg entity) {
        // Cleared so null fields go in as NULL rather than as the previous binding. Bind slots are
        // ordinals + 1; for example, offiorgName has ordinal 3 and goes to slot 4.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null deptorgId leaves slot 2 NULL, and such a row matches no deptorg id in the query
        // below, since an SQL equality test with NULL is never true.
        Long deptorgId = entity.getDeptorgId();
        if (deptorgId != null) {
            stmt.bindLong(2, deptorgId);
        }

        String offiorgcode = entity.getOffiorgcode();
        if (offiorgcode != null) {
            stmt.bindString(3, offiorgcode);
        }

        String offiorgName = entity.getOffiorgName();
        if (offiorgName != null) {
            stmt.bindString(4, offiorgName);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Offiorg entity) {
        // Mirrors the SQLiteStatement overload; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long deptorgId = entity.getDeptorgId();
        if (deptorgId != null) {
            stmt.bindLong(2, deptorgId);
        }

        String offiorgcode = entity.getOffiorgcode();
        if (offiorgcode != null) {
            stmt.bindString(3, offiorgcode);
        }

        String offiorgName = entity.getOffiorgName();
        if (offiorgName != null) {
            stmt.bindString(4, offiorgName);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Offiorg readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields; arguments follow the column order.
        Offiorg entity = new Offiorg( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // deptorgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offiorgcode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // offiorgName
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Offiorg entity, int offset) {
        // Refills an existing object, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeptorgId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOffiorgcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOffiorgName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Offiorg entity, long rowId) {
        // Stores the assigned row id in the entity so it can be found by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Offiorg entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Offiorg entity) {
        // Expects a non-null entity; a null id means the row was never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns false, so Offiorg objects are not given the session through attachEntity the way
        // Regorg objects are.
        return false;
    }

    /**
     * Queries the Offiorg rows that belong to the given deptorg id.
     */
    public List<Offiorg> _queryDeptorg_Offiorgs(Long deptorgId) {
        // Only construction is locked, so two threads on a first call cannot both build the shared
        // query.
        synchronized (this) {
            if (deptorg_OffiorgsQuery == null) {
                QueryBuilder<Offiorg> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0; the real value is set on each call
                // below.
                queryBuilder.where(Properties.DeptorgId.eq(null));
                deptorg_OffiorgsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by this thread, so setting the parameter cannot
        // disturb another thread's call.
        Query<Offiorg> query = deptorg_OffiorgsQuery.forCurrentThread();
        // The list is empty when no row has this deptorg id.
        query.setParameter(0, deptorgId);
        return query.list();
    }

}
