package com.ralnetix.ygapp.enity.db;

import com.ralnetix.ygapp.db.greendao.gen.DaoSession;
import com.ralnetix.ygapp.db.greendao.gen.RegorgDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 地名; id type regorgname regorgcode
 */
public class Regorg {

    private Long id;
    private String type;
    private String regorgname;
    private String regorgcode;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient RegorgDao myDao;
    private List<Deptorg> deptorgs;

    public Regorg() {
    }

    public Regorg(Long id, String type, String regorgname, String regorgcode) {
        this.id = id;
        this.type = type;
        this.regorgname = regorgname;
        this.regorgcode = regorgcode;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, so later delete, update or refresh calls throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getRegorgDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegorgname() {
        return regorgname;
    }

    public void setRegorgname(String regorgname) {
        this.regorgname = regorgname;
    }

    public String getRegorgcode() {
        return regorgcode;
    }

    public void setRegorgcode(String regorgcode) {
        this.regorgcode = regorgcode;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Deptorg> getDeptorgs() {
        // The list is loaded lazily and cached: after the first successful query, later calls
        // return the same list until resetDeptorgs or setDeptorgs replaces it.
        if (deptorgs == null) {
            // A detached Regorg throws here instead of returning an empty list, so only entities
            // bound through __setDaoSession can read departments.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs before taking the lock. When two threads race, only the first result
            // is kept because of the re-check inside the synchronized block.
            List<Deptorg> deptorgsNew = daoSession.getDeptorgDao().queryByRegorgId(id);
            synchronized (this) {
                if(deptorgs == null) {
                    deptorgs = deptorgsNew;
                }
            }
        }
        return deptorgs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDeptorgs() {
        deptorgs = null;
    }

    /** Convenient call for the DAO's delete. Entity must be attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for the DAO's update. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for the DAO's refresh. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Replaces only the in-memory cache. No rows change, and getDeptorgs will not query again
     * until resetDeptorgs is called.
     */
    public void setDeptorgs(List<Deptorg> deptorgs) {
        this.deptorgs = deptorgs;
    }
}
