/*
 * Groups four lists into one holder: tags, menus, jobs and regions, with plain accessors. Each
 * list stays null until its setter runs, and toString prints all four through each list's own
 * toString.
 */
package com.ralnetix.ygapp.enity.db;

import java.util.List;

public class DataBaseJson {
    /**
     * These fields have package access, so code in the same package can read or replace them
     * without the accessors.
     */
    List<Tag> tag;
    List<Menu> menu;
    List<Job>  job;
    List<Regorg> regorgs;

    public List<Job> getJob() {
        return job;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public List<Regorg> getRegorgs() {
        return regorgs;
    }

    public List<Tag> getTag() {
        return tag;
    }

    public void setJob(List<Job> job) {
        this.job = job;
    }

    public void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

    public void setRegorgs(List<Regorg> regorgs) {
        this.regorgs = regorgs;
    }

    public void setTag(List<Tag> tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "DataBaseJson{" +
                "tag=" + tag +
                ", menu=" + menu +
                ", job=" + job +
                ", regorgs=" + regorgs +
                '}';
    }
}
