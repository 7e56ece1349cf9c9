package com.ralnetix.ygapp.enity.db;

import com.ralnetix.ygapp.db.greendao.gen.DaoSession;
import com.ralnetix.ygapp.db.greendao.gen.DeptorgDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 部门单位； id regorgId deptorgcode deptorgName
 */
public class Deptorg {

    private Long id;
    /**
     * Holds the id of the owning Regorg; Regorg.getDeptorgs looks up departments by this value.
     */
    private Long regorgId;
    private String deptorgcode;
    private String deptorgName;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    private transient DeptorgDao myDao;
    /**
     * Not marked transient, unlike the session fields, so a loaded list is carried along and
     * printed by toString.
     */
    private List<Offiorg> offiorgs;

    public Deptorg() {
    }

    public Deptorg(Long id, Long regorgId, String deptorgcode, String deptorgName) {
        this.id = id;
        this.regorgId = regorgId;
        this.deptorgcode = deptorgcode;
        this.deptorgName = deptorgName;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update and refresh all throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getDeptorgDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRegorgId() {
        return regorgId;
    }

    public void setRegorgId(Long regorgId) {
        this.regorgId = regorgId;
    }

    public String getDeptorgcode() {
        return deptorgcode;
    }

    public void setDeptorgcode(String deptorgcode) {
        this.deptorgcode = deptorgcode;
    }

    public String getDeptorgName() {
        return deptorgName;
    }

    public void setDeptorgName(String deptorgName) {
        this.deptorgName = deptorgName;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Offiorg> getOffiorgs() {
        // The list is loaded lazily: the query runs only while the field is null, so after the
        // first call a cached list is returned until resetOffiorgs or setOffiorgs changes it.
        if (offiorgs == null) {
            // A Deptorg that was never given a session cannot load its offices, and it fails here
            // rather than returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock. If two threads race, both may query, but the
            // re-check below keeps only the first list stored.
            List<Offiorg> offiorgsNew = daoSession.getOffiorgDao()._queryDeptorg_Offiorgs(id);
            synchronized (this) {
                if(offiorgs == null) {
                    offiorgs = offiorgsNew;
                }
            }
        }
        return offiorgs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOffiorgs() {
        offiorgs = null;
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
     * Setting the list only changes the cached value in memory. Nothing is written to the
     * database, and the next getOffiorgs returns this list without querying.
     */
    public void setOffiorgs(List<Offiorg> offiorgs) {
        this.offiorgs = offiorgs;
    }

    @Override
    public String toString() {
        return "Deptorg{" +
                "id=" + id +
                ", regorgId=" + regorgId +
                ", deptorgcode='" + deptorgcode + '\'' +
                ", deptorgName='" + deptorgName + '\'' +
                ", offiorgs=" + offiorgs +
                '}';
    }
}
