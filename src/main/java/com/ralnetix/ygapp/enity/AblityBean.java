/*
 * Holds one record of Strings plus a list of ItemBean entries, read and written only through
 * getters and setters that do no validation and derive nothing. Every scalar field is a String
 * with no initializer, so each getter returns null until its setter runs. Numeric-looking values
 * stay as text for the caller to parse.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class AblityBean {

    private String image;
    private String eeid;
    private String eename;
    private String eecode;
    private String shopid;
    private String shopname;
    private String clevel;
    private String clevelname;
    /**
     * monthall and monthnum are stored independently; nothing here keeps either in step with the
     * other or with the entries in data.
     */
    private String monthall;
    private String name;
    private String psname;
    private String pscode;
    private String shopcode;
    private String tclevelname;
    private String monthnum;
    /**
     * getData hands back the very list passed to setData, not a copy, so changes a caller makes to
     * it show up in this bean and in anyone else holding that list.
     */
    private List<ItemBean> data;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * eeid, eename and eecode are three separate fields; setting one never fills in the others,
     * and the same holds for shopid, shopname and shopcode.
     */
    public String getEeid() {
        return eeid;
    }

    public void setEeid(String eeid) {
        this.eeid = eeid;
    }

    public String getEename() {
        return eename;
    }

    public void setEename(String eename) {
        this.eename = eename;
    }

    public String getEecode() {
        return eecode;
    }

    public void setEecode(String eecode) {
        this.eecode = eecode;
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

    public String getMonthall() {
        return monthall;
    }

    public void setMonthall(String monthall) {
        this.monthall = monthall;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getShopcode() {
        return shopcode;
    }

    public void setShopcode(String shopcode) {
        this.shopcode = shopcode;
    }

    public String getTclevelname() {
        return tclevelname;
    }

    public void setTclevelname(String tclevelname) {
        this.tclevelname = tclevelname;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public void setMonthnum(String monthnum) {
        this.monthnum = monthnum;
    }

    public List<ItemBean> getData() {
        return data;
    }

    public void setData(List<ItemBean> data) {
        this.data = data;
    }


}
