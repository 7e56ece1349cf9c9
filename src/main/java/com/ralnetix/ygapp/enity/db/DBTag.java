/*
 * Holds one tag row: its source table name, display name, code, show flag, extra info and order
 * number, plus a checked flag that defaults to false. The natural ordering compares only that
 * checked flag. Sorting a list of tags therefore moves every checked tag ahead of the unchecked
 * ones and never looks at ordernum or name.
 */
package com.ralnetix.ygapp.enity.db;

import android.support.annotation.NonNull;

/**
 * TAG
 */
public class DBTag implements Comparable<DBTag>{
    private Long id;
    private String tablename;   //数据库中的表名
    private String name; //名字
    private String code;
    private String ishow;   //是否显示
    private String attach;  //附加信息
    /**
     * Boxed Integer, so it reads as null until set; nothing in this class sorts by it.
     */
    private Integer ordernum;   //排序号
    /**
     * The only field with an initial value; the no-argument constructor leaves it false and every
     * other field null.
     */
    private boolean checked = false;

    public DBTag() {
    }

    /**
     * Sets all eight fields in declaration order, checked included, so the false default is
     * replaced by whatever is passed.
     */
    public DBTag(Long id, String tablename, String name, String code, String ishow, String attach, Integer ordernum, boolean checked) {
        this.id = id;
        this.tablename = tablename;
        this.name = name;
        this.code = code;
        this.ishow = ishow;
        this.attach = attach;
        this.ordernum = ordernum;
        this.checked = checked;
    }

    // Checked tags sort before unchecked ones
    @Override
    public int compareTo(@NonNull DBTag dbTag) {
        // Equal flags return 0, so two checked tags, or two unchecked ones, compare as equal
        // whatever their other fields. Under a stable sort such as Collections.sort, ties keep
        // their list order. Example: this unchecked and other checked returns 1, placing this
        // after. A null argument throws NullPointerException at getChecked.
        if (checked==dbTag.getChecked()){
            return 0;
        }else if (!checked&&dbTag.getChecked()){
            return 1;
        }else {
            return -1;
        }
    }

    public String getAttach() {
        return attach;
    }

    public boolean getChecked() {
        return checked;
    }

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public String getIshow() {
        return ishow;
    }

    public String getName() {
        return name;
    }

    public Integer getOrdernum() {
        return ordernum;
    }

    public String getTablename() {
        return tablename;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIshow(String ishow) {
        this.ishow = ishow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdernum(Integer ordernum) {
        this.ordernum = ordernum;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    @Override
    public String toString() {
        return "DBTag{" +
                "id=" + id +
                ", tablename='" + tablename + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", ishow='" + ishow + '\'' +
                ", attach='" + attach + '\'' +
                ", ordernum=" + ordernum +
                ", checked=" + checked +
                '}';
    }
}
