/*
 * Holds a user's profile: name, mobile, organisation code, id and name, a token, pscode and psid,
 * a head image URL and level fields. Only id is a Long; every other field, including orgid and
 * psid, is a String. The class has no toString, equals or hashCode, so instances compare by
 * identity and print as the default object string.
 */
package com.ralnetix.ygapp.enity.db;

public class User {

    private  Long id;
    private String name;
    private String psname;
    private String ucode;
    private String mobile;
    private String orgcode;
    /**
     * A String unlike id, so numeric comparison with other ids needs parsing first.
     */
    private String orgid;
    private String orgname;
    /**
     * Kept as a plain string; this class neither checks nor clears it, so a stale value stays
     * until setToken replaces it.
     */
    private String token;
    private String pscode;
    private String headurl;
    private String clevel;
    private String ulid;
    /**
     * A String here although Job keeps psid as a Long, so matching a user to a job needs a
     * conversion on one side.
     */
    private String psid;
    private String pslevelname;

    /**
     * Leaves every field null.
     */
    public User() {
    }

    /**
     * Takes fifteen arguments in field declaration order, fourteen of them Strings after the Long
     * id. Swapping two adjacent Strings still compiles, so callers must follow this order exactly.
     */
    public User(Long id, String name, String psname, String ucode, String mobile, String orgcode, String orgid, String orgname, String token, String pscode, String headurl, String clevel, String ulid, String psid, String pslevelname) {
        this.id = id;
        this.name = name;
        this.psname = psname;
        this.ucode = ucode;
        this.mobile = mobile;
        this.orgcode = orgcode;
        this.orgid = orgid;
        this.orgname = orgname;
        this.token = token;
        this.pscode = pscode;
        this.headurl = headurl;
        this.clevel = clevel;
        this.ulid = ulid;
        this.psid = psid;
        this.pslevelname = pslevelname;
    }

    public String getClevel() {
        return clevel;
    }

    public String getHeadurl() {
        return headurl;
    }

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPscode() {
        return pscode;
    }

    public String getPsid() {
        return psid;
    }

    public String getPslevelname() {
        return pslevelname;
    }

    public String getPsname() {
        return psname;
    }

    public String getToken() {
        return token;
    }

    public String getUcode() {
        return ucode;
    }

    public String getUlid() {
        return ulid;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setPslevelname(String pslevelname) {
        this.pslevelname = pslevelname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public void setUlid(String ulid) {
        this.ulid = ulid;
    }
}
