/*
 * Holds extra profile data for a user: nickname, description, work years, photo id and path, shop
 * name, mobile and a tag string. Its eight data fields are public and also have getters and
 * setters, so other code can change them directly without the setters; only id is private.
 */
package com.ralnetix.ygapp.enity.db;

public class UserExtraInfo {
    private Long id;

    public String nickname;
    public String tcdesc;
    /**
     * Boxed Integer, so it is null until set, and unboxing it into an int before then throws
     * NullPointerException.
     */
    public Integer workyear;
    public String photopathid;
    public String photopath;
    public String shopname;
    public String mobile;
    /**
     * A single String, unlike Tag and DBTag, which hold lists; this class does not parse or split
     * it.
     */
    public String tag;
    /**
     * Parameters follow field order with id first; all nine are assigned as given, nulls included.
     */
    public UserExtraInfo(Long id, String nickname, String tcdesc,
            Integer workyear, String photopathid, String photopath,
            String shopname, String mobile, String tag) {
        this.id = id;
        this.nickname = nickname;
        this.tcdesc = tcdesc;
        this.workyear = workyear;
        this.photopathid = photopathid;
        this.photopath = photopath;
        this.shopname = shopname;
        this.mobile = mobile;
        this.tag = tag;
    }
    /**
     * Leaves every field null, workyear included.
     */
    public UserExtraInfo() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getNickname() {
        return this.nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getTcdesc() {
        return this.tcdesc;
    }
    public void setTcdesc(String tcdesc) {
        this.tcdesc = tcdesc;
    }
    public Integer getWorkyear() {
        return this.workyear;
    }
    public void setWorkyear(Integer workyear) {
        this.workyear = workyear;
    }
    public String getPhotopathid() {
        return this.photopathid;
    }
    public void setPhotopathid(String photopathid) {
        this.photopathid = photopathid;
    }
    public String getPhotopath() {
        return this.photopath;
    }
    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }
    public String getShopname() {
        return this.shopname;
    }
    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
    public String getMobile() {
        return this.mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public String getTag() {
        return this.tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
}
