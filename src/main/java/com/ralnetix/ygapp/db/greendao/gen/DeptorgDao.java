package com.ralnetix.ygapp.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnetix.ygapp.enity.db.Deptorg;

import java.util.List;

import org.b.a.a.c_2;
import org.b.a.d.e;
import org.b.a.d.f;
import org.b.a.g;

public class DeptorgDao extends org.b.a.a_2<Deptorg, Long> {

    public static final String TABLENAME = "DEPTORG";

    /**
     * Properties of entity Deptorg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g RegorgId = new g(1, Long.class, "regorgId", false, "REGORG_ID");
        public final static g Deptorgcode = new g(2, String.class, "deptorgcode", false, "DEPTORGCODE");
        public final static g DeptorgName = new g(3, String.class, "deptorgName", false, "DEPTORG_NAME");
    }

    private DaoSession daoSession;

    private e<Deptorg> regorgIdQuery;

    public DeptorgDao(org.b.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.b.a.a.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // REGORG_ID has no UNIQUE or foreign-key constraint here, so many departments may share
        // one regorg id or point at one that does not exist.
        db.a("CREATE TABLE " + constraint + "\"DEPTORG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGORG_ID\" INTEGER," + // 1: regorgId
                "\"DEPTORGCODE\" TEXT," + // 2: deptorgcode
                "\"DEPTORG_NAME\" TEXT);"); // 3: deptorgName
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.b.a.a.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPTORG\"";
        db.a(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, Deptorg entity) {
        // Clearing first keeps a null field from reusing the last bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, SQLite allocates _id on insert.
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
     * @inheritdoc
     */
    @Override
    protected final void a(c_2 stmt, Deptorg entity) {
        // Slot numbers 1 to 4 must follow the column order in createTable.
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }

        Long regorgId = entity.getRegorgId();
        if (regorgId != null) {
            stmt.a(2, regorgId);
        }

        String deptorgcode = entity.getDeptorgcode();
        if (deptorgcode != null) {
            stmt.a(3, deptorgcode);
        }

        String deptorgName = entity.getDeptorgName();
        if (deptorgName != null) {
            stmt.a(4, deptorgName);
        }
    }

    /**
     * Reads the key column at the given offset.
     */
    @Override
    public Long c(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Deptorg d(Cursor cursor, int offset) {
        // Constructor arguments follow column order 0 to 3; NULL columns become null fields.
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
    public void a(Cursor cursor, Deptorg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegorgId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDeptorgcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeptorgName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long a(Deptorg entity, long rowId) {
        // Stores the generated row id on the entity after insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long a(Deptorg entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Queries the Deptorg rows that belong to the given regorg id.
     */
    public List<Deptorg> queryByRegorgId(Long regorgId) {
        // The query is built once under the lock and cached, so concurrent first calls do not each
        // build their own.
        synchronized (this) {
            if (regorgIdQuery == null) {
                f<Deptorg> queryBuilder = f();
                // Built with a placeholder value; the real id is set per call below.
                queryBuilder.a(Properties.RegorgId.a(null));
                regorgIdQuery = queryBuilder.a();
            }
        }
        // Each call works on its own copy of the cached query, so setting the parameter does not
        // disturb other threads.
        e<Deptorg> query = regorgIdQuery.b();
        // Parameter 0 is the REGORG_ID condition; the placeholder is replaced by regorgId.
        query.c(0, regorgId);
        return query.c();
    }


    /** Resolves relations */
    @Override
    protected final void b(Deptorg entity) {
        super.b(entity);
        // The entity gets the session so it can resolve its related objects later.
        entity.__setDaoSession(daoSession);
    }

}
