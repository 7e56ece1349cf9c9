/*
 * Holds one office row. It links to its parent department only through the numeric deptorgId, not
 * an object reference, and it has no DAO session of its own. Deptorg.getOffiorgs loads lists of
 * these by passing the department's id to the office DAO's query. toString prints all four fields.
 */
package com.ralnetix.ygapp.enity.db;

/**
 * 办公室； id deptorgId offiorgcode offiorgName
 */
public class Offiorg {

    private Long id;
    /**
     * Stores the parent Deptorg's id as a boxed Long, so it is null until set.
     */
    private Long deptorgId;
    private String offiorgcode;
    private String offiorgName;

    public Offiorg() {
    }

    public Offiorg(Long id, Long deptorgId, String offiorgcode, String offiorgName) {
        this.id = id;
        this.deptorgId = deptorgId;
        this.offiorgcode = offiorgcode;
        this.offiorgName = offiorgName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDeptorgId() {
        return deptorgId;
    }

    public void setDeptorgId(Long deptorgId) {
        this.deptorgId = deptorgId;
    }

    public String getOffiorgcode() {
        return offiorgcode;
    }

    public void setOffiorgcode(String offiorgcode) {
        this.offiorgcode = offiorgcode;
    }

    public String getOffiorgName() {
        return offiorgName;
    }

    public void setOffiorgName(String offiorgName) {
        this.offiorgName = offiorgName;
    }

    @Override
    public String toString() {
        return "Offiorg{" +
                "id=" + id +
                ", deptorgId=" + deptorgId +
                ", offiorgcode='" + offiorgcode + '\'' +
                ", offiorgName='" + offiorgName + '\'' +
                '}';
    }
}
