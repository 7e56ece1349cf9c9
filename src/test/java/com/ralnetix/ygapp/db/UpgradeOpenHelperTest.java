/*
 * Writes a database file by hand with raw SQL in an older layout and stamps it one version below
 * DaoMaster.SCHEMA_VERSION. It then opens the file through UpgradeOpenHelper and checks the
 * result: stored rows survive, a column missing from the old layout reads as null, a table missing
 * from it exists and is empty, and the version is raised.
 */
package com.ralnetix.ygapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnetix.ygapp.db.greendao.gen.DaoMaster;
import com.ralnetix.ygapp.db.greendao.gen.DaoSession;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Rows stored under an older schema version are kept when UpgradeOpenHelper opens the database.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeOpenHelperTest {

    /**
     * The same name is used for the hand-made file and the helper, so the helper opens exactly
     * that file.
     */
    private static final String NAME = "upgrade-test.db";

    @Test
    public void rowsKeptAcrossVersionChange() {
        Context context = RuntimeEnvironment.getApplication();
        // Version 1: USER has fewer columns and one since dropped; USER_EXTRA_INFO has its nickname.
        SQLiteDatabase old = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"NAME\" TEXT,"
                + " \"TOKEN\" TEXT, \"DROPPED\" TEXT)");
        old.execSQL("INSERT INTO \"USER\" (\"_id\", \"NAME\", \"TOKEN\", \"DROPPED\") VALUES (?, ?, ?, ?)",
                new Object[]{1, "Li", "token-1", "gone"});
        old.execSQL("CREATE TABLE \"USER_EXTRA_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"NICKNAME\" TEXT)");
        old.execSQL("INSERT INTO \"USER_EXTRA_INFO\" (\"NICKNAME\") VALUES (?)", new Object[]{"Little Li"});
        // A version below SCHEMA_VERSION makes opening through the helper an upgrade rather than a
        // create.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        // Closing releases the file before the helper opens it at the new version.
        old.close();

        UpgradeOpenHelper helper = new UpgradeOpenHelper(context, NAME, null);
        DaoSession session = new DaoMaster(helper.getWritableDb()).newSession();

        User user = session.getUserDao().loadAll().get(0);
        assertEquals(Long.valueOf(1), user.getId());
        assertEquals("Li", user.getName());
        assertEquals("token-1", user.getToken());
        // The old USER table had no such column, so the kept row reads it back as null.
        assertNull(user.getPslevelname());
        UserExtraInfo info = session.getUserExtraInfoDao().loadAll().get(0);
        assertEquals("Little Li", info.getNickname());
        // MENU did not exist in the old file, so it must be created by the upgrade and start
        // empty.
        assertEquals(0, session.getMenuDao().loadAll().size());
        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getWritableDatabase().getVersion());
        helper.close();
    }
}
