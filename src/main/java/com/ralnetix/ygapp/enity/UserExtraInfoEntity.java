/*
 * Mutable record of extra user profile fields, seven strings and one Integer, with getters and
 * setters alongside public fields.
 */
package com.ralnetix.ygapp.enity;

public class UserExtraInfoEntity {

    /**
     * The fields are public, so code can read and write them directly as well as through the
     * accessors; the setters add no checks, so both routes have the same effect.
     */
    public String mobile;
    public String nickname;
    public String photopath;
    public String photopathid;
    public String shopname;
    public String tag;
    public String tcdesc;
    /**
     * Boxed Integer, so it can be null; unboxing a null from getWorkyear into an int throws
     * NullPointerException.
     */
    public Integer workyear;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhotopathid() {
        return photopathid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTag() {
        return tag;
    }

    public String getTcdesc() {
        return tcdesc;
    }

    public Integer getWorkyear() {
        return workyear;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public void setPhotopathid(String photopathid) {
        this.photopathid = photopathid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTcdesc(String tcdesc) {
        this.tcdesc = tcdesc;
    }

    public void setWorkyear(Integer workyear) {
        this.workyear = workyear;
    }
}
