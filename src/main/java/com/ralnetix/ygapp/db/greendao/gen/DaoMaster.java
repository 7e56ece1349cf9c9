/*
 * Ties the eight DAO classes to one schema. The constructor registers each one so the inherited
 * daoConfigMap holds a config per DAO, and newSession hands that map to a DaoSession. The static
 * create and drop helpers run every table's DDL. DevOpenHelper opens the file at SCHEMA_VERSION
 * and builds all tables when the database is new.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the master; raising it makes the helper treat an older
     * file as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        MenuDao.createTable(db, ifNotExists);
        RegorgDao.createTable(db, ifNotExists);
        DeptorgDao.createTable(db, ifNotExists);
        OffiorgDao.createTable(db, ifNotExists);
        JobDao.createTable(db, ifNotExists);
        DBTagDao.createTable(db, ifNotExists);
        UserExtraInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        MenuDao.dropTable(db, ifExists);
        RegorgDao.dropTable(db, ifExists);
        DeptorgDao.dropTable(db, ifExists);
        OffiorgDao.dropTable(db, ifExists);
        JobDao.dropTable(db, ifExists);
        DBTagDao.dropTable(db, ifExists);
        UserExtraInfoDao.dropTable(db, ifExists);
    }

    /**
     * A DAO left out here has no entry in daoConfigMap, and DaoSession's config lookup for it
     * would then fail with a NullPointerException.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(MenuDao.class);
        registerDaoClass(RegorgDao.class);
        registerDaoClass(DeptorgDao.class);
        registerDaoClass(OffiorgDao.class);
        registerDaoClass(JobDao.class);
        registerDaoClass(DBTagDao.class);
        registerDaoClass(UserExtraInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities by key, so two loads of one row within a session return
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables on first open; a version change is handled by its subclass
     * UpgradeOpenHelper.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE TABLE without IF NOT EXISTS suffices because onCreate runs only when
            // the database file is new.
            createAllTables(db, false);
        }
    }
}
