/*
 * Opens the app's greenDAO database and handles schema version changes by migrating the listed
 * tables with MigrationHelper. It overrides onUpgrade without calling super, so the parent
 * DevOpenHelper's own upgrade handling never runs. MigrationHelper receives a listener that drops
 * and recreates the whole schema through DaoMaster. It is also given the DAO classes whose table
 * data should be carried across the rebuild.
 */
package com.ralnetix.ygapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.ralnetix.ygapp.db.greendao.gen.DBTagDao;
import com.ralnetix.ygapp.db.greendao.gen.DaoMaster;
import com.ralnetix.ygapp.db.greendao.gen.DeptorgDao;
import com.ralnetix.ygapp.db.greendao.gen.JobDao;
import com.ralnetix.ygapp.db.greendao.gen.MenuDao;
import com.ralnetix.ygapp.db.greendao.gen.OffiorgDao;
import com.ralnetix.ygapp.db.greendao.gen.RegorgDao;
import com.ralnetix.ygapp.db.greendao.gen.UserDao;
import com.ralnetix.ygapp.db.greendao.gen.UserExtraInfoDao;

import org.greenrobot.greendao.database.Database;

/**
 * SQLiteOpenHelper的数据库升级帮助类
 */
public class UpgradeOpenHelper extends DaoMaster.DevOpenHelper {
    public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    //版本号变化时迁移所有表
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the versions are equal nothing is migrated or dropped.
        if (oldVersion != newVersion) {
            // The listener's two callbacks are how MigrationHelper rebuilds the schema, and the
            // ifExists and ifNotExists flags come from the helper. Only the tables of the DAO
            // classes passed after the listener take part in the migration.
            MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                @Override
                public void onCreateAllTables(Database database, boolean ifNotExists) {
                    // Delegates to DaoMaster so every table it knows about is created, using the
                    // flag chosen by MigrationHelper.
                    DaoMaster.createAllTables(database, ifNotExists);
                }

                @Override
                public void onDropAllTables(Database database, boolean ifExists) {
                    DaoMaster.dropAllTables(database, ifExists);
                }
            }, UserDao.class,
                    DBTagDao.class,
                    DeptorgDao.class,
                    JobDao.class,
                    MenuDao.class,
                    OffiorgDao.class,
                    RegorgDao.class,
                    UserExtraInfoDao.class
            );
        }

    }
}
