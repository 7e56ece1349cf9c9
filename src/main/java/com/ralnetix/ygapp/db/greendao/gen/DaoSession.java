/*
 * Builds one DAO per entity for a single database, each on its own clone of the master's config
 * with the chosen identity scope. Each DAO is registered against its entity class so the session's
 * generic insert, load and delete find the right one. Callers reach a DAO through its getter, as
 * BaseApplication does for User and UserExtraInfo.
 */
package com.ralnetix.ygapp.db.greendao.gen;

import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.Deptorg;
import com.ralnetix.ygapp.enity.db.Job;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.enity.db.Offiorg;
import com.ralnetix.ygapp.enity.db.Regorg;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Final and set once in the constructor; each DAO instance belongs to this session only.
     */
    private final UserDao userDao;
    private final MenuDao menuDao;
    private final RegorgDao regorgDao;
    private final DeptorgDao deptorgDao;
    private final OffiorgDao offiorgDao;
    private final JobDao jobDao;
    private final DBTagDao dBTagDao;
    private final UserExtraInfoDao userExtraInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each DAO receives this session, which RegorgDao later hands to the entities it attaches.
        userDao = new UserDao(config(daoConfigMap, UserDao.class, type), this);
        menuDao = new MenuDao(config(daoConfigMap, MenuDao.class, type), this);
        regorgDao = new RegorgDao(config(daoConfigMap, RegorgDao.class, type), this);
        deptorgDao = new DeptorgDao(config(daoConfigMap, DeptorgDao.class, type), this);
        offiorgDao = new OffiorgDao(config(daoConfigMap, OffiorgDao.class, type), this);
        jobDao = new JobDao(config(daoConfigMap, JobDao.class, type), this);
        dBTagDao = new DBTagDao(config(daoConfigMap, DBTagDao.class, type), this);
        userExtraInfoDao = new UserExtraInfoDao(config(daoConfigMap, UserExtraInfoDao.class, type), this);

        // Registration maps entity class to DAO; an entity class not registered here cannot be
        // passed to the session's generic insert or load.
        registerDao(User.class, userDao);
        registerDao(Menu.class, menuDao);
        registerDao(Regorg.class, regorgDao);
        registerDao(Deptorg.class, deptorgDao);
        registerDao(Offiorg.class, offiorgDao);
        registerDao(Job.class, jobDao);
        registerDao(DBTag.class, dBTagDao);
        registerDao(UserExtraInfo.class, userExtraInfoDao);
    }

    /** Each session works on its own copy of the master's config, with its own identity scope. */
    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's map untouched, so sessions opened with different scope types
        // never share an identity cache; the lookup assumes DaoMaster registered the class.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

    /**
     * Each getter returns the same DAO on every call for the lifetime of the session.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public MenuDao getMenuDao() {
        return menuDao;
    }

    public RegorgDao getRegorgDao() {
        return regorgDao;
    }

    public DeptorgDao getDeptorgDao() {
        return deptorgDao;
    }

    public OffiorgDao getOffiorgDao() {
        return offiorgDao;
    }

    public JobDao getJobDao() {
        return jobDao;
    }

    public DBTagDao getDBTagDao() {
        return dBTagDao;
    }

    public UserExtraInfoDao getUserExtraInfoDao() {
        return userExtraInfoDao;
    }

}
