/*
 * Mutable record of string fields (codes, ids, names, a level and an image) plus a data list of
 * ItemBean. Most field names repeat those in PersonBean, with name and tclevelname added; the two
 * classes are not related by type, so moving values between them is a field-by-field copy. Getters
 * and setters only store and return values, so every field is null until set.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class ShopBean {

    private String clevel;
    private String clevelname;
    private String eecode;
    private String eeid;
    private String eename;
    private String image;
    private String name;
    private String pscode;
    private String psname;
    private String shopcode;
    private String shopid;
    private String shopname;
    /**
     * tclevelname sits beside clevelname as a separate string; nothing here keeps the two in step.
     */
    private String tclevelname;
    /**
     * ItemBean carries no import, so it resolves to a type in this same package; the list is
     * stored by reference and is null until setData runs.
     */
    private List<ItemBean> data;

    public String getClevel() {
        return clevel;
    }

    public String getClevelname() {
        return clevelname;
    }

    public String getEecode() {
        return eecode;
    }

    public String getEeid() {
        return eeid;
    }

    public String getEename() {
        return eename;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPscode() {
        return pscode;
    }

    public String getPsname() {
        return psname;
    }

    public String getShopcode() {
        return shopcode;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTclevelname() {
        return tclevelname;
    }

    public List<ItemBean> getData() {
        return data;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public void setClevelname(String clevelname) {
        this.clevelname = clevelname;
    }

    public void setEecode(String eecode) {
        this.eecode = eecode;
    }

    public void setEeid(String eeid) {
        this.eeid = eeid;
    }

    public void setEename(String eename) {
        this.eename = eename;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public void setShopcode(String shopcode) {
        this.shopcode = shopcode;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTclevelname(String tclevelname) {
        this.tclevelname = tclevelname;
    }

    public void setData(List<ItemBean> data) {
        this.data = data;
    }
}
