/*
 * Carries the same kind of per-record Strings as AblityBean, without its month fields, plus a List
 * of ItemBean. It adds a toString that prints every field. Fields change only through setters that
 * store what they receive. toString reads the fields in alphabetical order rather than declaration
 * order.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class ChartsBean {

    private String image;
    private String shopid;
    private String shopname;
    private String clevel;
    /**
     * Because this starts as an empty string rather than null, an unset clevelname gives callers
     * "" and prints as clevelname='' in toString, unless setClevelname is later passed null.
     */
    private String clevelname="";
    private String tclevelname;
    private String eeid;
    private String eecode;
    private String eename;
    private String psname;
    private String pscode;
    private String shopcode;
    private String name;
    /**
     * data is shared by reference with whoever passed it to setData; getData returns that same
     * list and it stays null until set.
     */
    private List<ItemBean> data;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getClevel() {
        return clevel;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public String getClevelname() {
        return clevelname;
    }

    public void setClevelname(String clevelname) {
        this.clevelname = clevelname;
    }

    public String getTclevelname() {
        return tclevelname;
    }

    public void setTclevelname(String tclevelname) {
        this.tclevelname = tclevelname;
    }

    public String getEeid() {
        return eeid;
    }

    public void setEeid(String eeid) {
        this.eeid = eeid;
    }

    public String getEecode() {
        return eecode;
    }

    public void setEecode(String eecode) {
        this.eecode = eecode;
    }

    public String getEename() {
        return eename;
    }

    public void setEename(String eename) {
        this.eename = eename;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public String getShopcode() {
        return shopcode;
    }

    public void setShopcode(String shopcode) {
        this.shopcode = shopcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemBean> getData() {
        return data;
    }

    public void setData(List<ItemBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, so a fresh bean prints
        // clevel='null', clevelname='', and so on, ending with data=null; a set list prints
        // through its own toString, which for the usual JDK lists calls each ItemBean's toString.
        return "ChartsBean{" +
                "clevel='" + clevel + '\'' +
                ", clevelname='" + clevelname + '\'' +
                ", eecode='" + eecode + '\'' +
                ", eeid='" + eeid + '\'' +
                ", eename='" + eename + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", pscode='" + pscode + '\'' +
                ", psname='" + psname + '\'' +
                ", shopcode='" + shopcode + '\'' +
                ", shopid='" + shopid + '\'' +
                ", shopname='" + shopname + '\'' +
                ", tclevelname='" + tclevelname + '\'' +
                ", data=" + data +
                '}';
    }
}
