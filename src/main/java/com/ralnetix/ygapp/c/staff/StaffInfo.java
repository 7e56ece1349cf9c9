/*
 * Holds one staff member's record as decoded by Gson, which fills each field from the JSON key
 * named in its @SerializedName annotation. Every field also has a setter for building the object
 * in code. Only some fields are public, and no getter is declared for the private ones (memid,
 * orgcode, orgid, eecode, eeid).
 */
package com.ralnetix.ygapp.c.staff;

import com.google.gson.annotations.SerializedName;

public class StaffInfo {
    @SerializedName("memid")
    private String memid;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    /**
     * Boxed Integer, so a missing or JSON-null workYear stays null instead of turning into 0.
     */
    @SerializedName("workYear")
    public Integer workYear;
    @SerializedName("shopname")
    public String shopname;
    @SerializedName("orgcode")
    private String orgcode;
    @SerializedName("orgid")
    private String orgid;
    @SerializedName("eecode")
    private String eecode;
    /**
     * Primitive int, so an absent eeid key leaves the field at 0, and 0 cannot be told apart from
     * a missing value.
     */
    @SerializedName("eeid")
    private int eeid;
    @SerializedName("photopath")
    public String photopath;
    @SerializedName("photopathid")
    public String photopathid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("tcdesc")
    public String tcdesc;
    @SerializedName("tag")
    public String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWorkYear(Integer workYear) {
        this.workYear = workYear;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setEecode(String eecode) {
        this.eecode = eecode;
    }

    public void setEeid(int eeid) {
        this.eeid = eeid;
    }

    public void setPhotopath(String photopath) {
        this.photopath = photopath;
    }

    public void setPhotopathid(String photopathid) {
        this.photopathid = photopathid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTcdesc(String tcdesc) {
        this.tcdesc = tcdesc;
    }
}
