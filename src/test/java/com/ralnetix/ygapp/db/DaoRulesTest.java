/*
 * Checks the greenDAO DAOs on a real SQLite file opened through UpgradeOpenHelper. It covers the
 * single user row replaced on each login, the unique constraints on tags and jobs, the regorg to
 * deptorg to offiorg relations, and the sort order of menus and tags. Each test gets a helper,
 * master and session from open(), and close() releases the helper afterwards. Where a test reads
 * back through master.newSession(), it gets rows from the database instead of the entities cached
 * by the session that wrote them.
 */
package com.ralnetix.ygapp.db;

import android.database.sqlite.SQLiteConstraintException;

import com.ralnetix.ygapp.db.greendao.gen.DBTagDao;
import com.ralnetix.ygapp.db.greendao.gen.DaoMaster;
import com.ralnetix.ygapp.db.greendao.gen.DaoSession;
import com.ralnetix.ygapp.db.greendao.gen.JobDao;
import com.ralnetix.ygapp.db.greendao.gen.MenuDao;
import com.ralnetix.ygapp.db.greendao.gen.RegorgDao;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.Deptorg;
import com.ralnetix.ygapp.enity.db.Job;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.enity.db.Offiorg;
import com.ralnetix.ygapp.enity.db.Regorg;
import com.ralnetix.ygapp.enity.db.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * The rules the login chain and the screens rest on, on the real DAOs and SQLite.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoRulesTest {

    /**
     * The helper owns the database connection. close() releases it after each test.
     */
    private UpgradeOpenHelper helper;
    private DaoMaster master;
    private DaoSession session;

    @Before
    public void open() {
        helper = new UpgradeOpenHelper(RuntimeEnvironment.getApplication(), "dao-rules-test.db", null);
        master = new DaoMaster(helper.getWritableDb());
        session = master.newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void userIsRowOneAndReplacedOnNextLogin() {
        // user() always sets id 1, so the second insertOrReplace overwrites the first row instead
        // of adding one.
        session.getUserDao().insertOrReplace(user("Li", "token-1"));
        session.getUserDao().insertOrReplace(user("Wang", "token-2"));

        List<User> users = master.newSession().getUserDao().loadAll();
        assertEquals(1, users.size());
        assertEquals(Long.valueOf(1), users.get(0).getId());
        assertEquals("Wang", users.get(0).getName());
        assertEquals("token-2", users.get(0).getToken());
    }

    @Test
    public void tagOrderNumberAndJobCodeAndIdAreUnique() {
        DBTagDao tags = session.getDBTagDao();
        tags.insert(tag("SJSYJ_PHB", "1", 1));
        // This tag differs in table name and attach but shares ordernum 1, and with it the derived
        // code C1, so the insert is rejected.
        assertThrows(SQLiteConstraintException.class, () -> tags.insert(tag("MFMDYJ_PHB", "2", 1)));

        JobDao jobs = session.getJobDao();
        jobs.insert(new Job(null, "designer", "SJS", 7L));
        // The next two inserts each repeat one value of the stored job, the code SJS and then 7.
        // Both are rejected, so one row remains.
        assertThrows(SQLiteConstraintException.class, () -> jobs.insert(new Job(null, "other", "SJS", 8L)));
        assertThrows(SQLiteConstraintException.class, () -> jobs.insert(new Job(null, "other", "MF", 7L)));
        assertEquals(1, jobs.loadAll().size());
    }

    @Test
    public void regorgTreeReadsBackThroughItsRelations() {
        // insert returns the new row id, which becomes the parent key of the deptorgs below.
        long regorgId = session.getRegorgDao().insert(new Regorg(null, "MF", "North", "N01"));
        long deptorgId = session.getDeptorgDao().insert(new Deptorg(null, regorgId, "D01", "Dept one"));
        session.getDeptorgDao().insert(new Deptorg(null, regorgId, "D02", "Dept two"));
        session.getOffiorgDao().insert(new Offiorg(null, deptorgId, "O01", "Office one"));
        // This regorg has type MR, so the Type filter below must leave it out.
        session.getRegorgDao().insert(new Regorg(null, "MR", "South", "S01"));

        // A fresh session makes getDeptorgs and getOffiorgs load from the tables rather than
        // return the lists built on insert.
        List<Regorg> regorgs = master.newSession().getRegorgDao().queryBuilder()
                .where(RegorgDao.Properties.Type.eq("MF")).list();
        assertEquals(1, regorgs.size());
        List<Deptorg> deptorgs = regorgs.get(0).getDeptorgs();
        assertEquals(2, deptorgs.size());
        assertEquals("D01", deptorgs.get(0).getDeptorgcode());
        assertEquals(1, deptorgs.get(0).getOffiorgs().size());
        assertEquals("Office one", deptorgs.get(0).getOffiorgs().get(0).getOffiorgName());
        // A deptorg with no offices gives an empty list, not null.
        assertEquals(0, deptorgs.get(1).getOffiorgs().size());
    }

    @Test
    public void menusAndTagsReadBackInOrder() {
        // The menus go in with sort values 3, 1, 2. orderAsc on Sort reads them back as 1, 2, 3.
        session.getMenuDao().insert(new Menu(null, "SILVER", "Silver", "u3", "l3", "", 3));
        session.getMenuDao().insert(new Menu(null, "MFYGTC_PHB", "Ranking", "u1", "l1", "MF", 1));
        session.getMenuDao().insert(new Menu(null, "SJSYJ_MX", "Details", "u2", "l2", "SJS", 2));
        List<Menu> menus = session.getMenuDao().queryBuilder().orderAsc(MenuDao.Properties.Sort).list();
        assertEquals("MFYGTC_PHB", menus.get(0).getCode());
        assertEquals("SJSYJ_MX", menus.get(1).getCode());
        assertEquals("SILVER", menus.get(2).getCode());

        session.getDBTagDao().insert(tag("SJSYJ_PHB", "1", 5));
        session.getDBTagDao().insert(tag("SJSYJ_PHB", "2", 4));
        session.getDBTagDao().insert(tag("SJSYJ_PHB", "1", 2));
        session.getDBTagDao().insert(tag("MFMDYJ_PHB", "1", 1));
        // The filter keeps ordernums 5 and 2. Ordernum 4 has attach 2 and ordernum 1 belongs to
        // another table. Ascending order then gives 2 before 5.
        List<DBTag> tags = session.getDBTagDao().queryBuilder()
                .where(DBTagDao.Properties.Tablename.eq("SJSYJ_PHB"), DBTagDao.Properties.Attach.eq("1"))
                .orderAsc(DBTagDao.Properties.Ordernum).build().list();
        assertEquals(2, tags.size());
        assertEquals(Integer.valueOf(2), tags.get(0).getOrdernum());
        assertEquals(Integer.valueOf(5), tags.get(1).getOrdernum());
    }

    /**
     * The fixed id 1 is what makes each new user replace the stored one.
     */
    private static User user(String name, String token) {
        User user = new User();
        user.setId(1L);
        user.setName(name);
        user.setToken(token);
        return user;
    }

    /**
     * Name and code are derived from ordernum. For example, tag("SJSYJ_PHB", "1", 5) gives name
     * SJSYJ_PHB5 and code C5, so equal ordernums also mean equal codes.
     */
    private static DBTag tag(String tablename, String attach, int ordernum) {
        return new DBTag(null, tablename, tablename + ordernum, "C" + ordernum, "1", attach, ordernum, false);
    }
}
