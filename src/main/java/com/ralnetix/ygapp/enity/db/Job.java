/*
 * Plain holder for a job record with id, name, pscode and psid, filled through the full
 * constructor or the setters.
 */
package com.ralnetix.ygapp.enity.db;

public class Job {
    /**
     * id and psid are boxed Long, so they read as null until set rather than zero, and unboxing
     * them before then throws NullPointerException.
     */
    private Long id;
    private String name;
    private String pscode;
    private Long psid;

    public Job() {
    }

    public Job(Long id, String name, String pscode, Long psid) {
        this.id = id;
        this.name = name;
        this.pscode = pscode;
        this.psid = psid;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPscode() {
        return pscode;
    }

    public Long getPsid() {
        return psid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public void setPsid(Long psid) {
        this.psid = psid;
    }
}
