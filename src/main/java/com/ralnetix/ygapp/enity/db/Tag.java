/*
 * Pairs a string id with a list of DBTag entries; the list is stored and returned as the same
 * reference, without copying.
 */
package com.ralnetix.ygapp.enity.db;

import java.util.List;

public class Tag {
    private String id;
    private List<DBTag> datas;

    public List<DBTag> getDatas() {
        return datas;
    }

    public String getId() {
        return id;
    }

    public void setDatas(List<DBTag> datas) {
        this.datas = datas;
    }

    public void setId(String id) {
        this.id = id;
    }
}
