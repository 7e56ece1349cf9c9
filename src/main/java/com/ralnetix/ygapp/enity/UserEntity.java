/*
 * Mutable record of a user's profile as strings, including organisation codes and names, a token
 * and level fields; getters and setters store values as given, and toString prints all fourteen
 * fields.
 */
package com.ralnetix.ygapp.enity;

public class UserEntity {

    private String psname;
    private String ucode;
    private String mobile;
    private String orgcode;
    private String orgid;
    private String orgname;
    /**
     * Stored and returned as a plain string; nothing here checks or transforms it.
     */
    private String token;
    private String pscode;
    private String headurl;
    /**
     * clevel and pslevelname are independent strings; setting one does not update the other.
     */
    private String clevel;
    private String ulid;
    private String psid;
    private String pslevelname;
    private String name;

    public String getPsname() {
        return psname;
    }

    public String getUcode() {
        return ucode;
    }

    public String getMobile() {
        return mobile;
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

    public String getToken() {
        return token;
    }

    public String getPscode() {
        return pscode;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getClevel() {
        return clevel;
    }

    public String getUlid() {
        return ulid;
    }

    public String getPsid() {
        return psid;
    }

    public String getPslevelname() {
        return pslevelname;
    }

    public String getName() {
        return name;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public void setUlid(String ulid) {
        this.ulid = ulid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public void setPslevelname(String pslevelname) {
        this.pslevelname = pslevelname;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds the text by concatenating every field in declaration order, each wrapped in single
     * quotes; a null field prints as 'null', so psname "A" with the rest unset gives
     * UserEntity{psname='A', ucode='null', ...}. The output includes token and mobile exactly as
     * stored, so anything that prints or writes this string carries those values with it. A field
     * added to the class does not appear here until it is added to this method too.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "psname='" + psname + '\'' +
                ", ucode='" + ucode + '\'' +
                ", mobile='" + mobile + '\'' +
                ", orgcode='" + orgcode + '\'' +
                ", orgid='" + orgid + '\'' +
                ", orgname='" + orgname + '\'' +
                ", token='" + token + '\'' +
                ", pscode='" + pscode + '\'' +
                ", headurl='" + headurl + '\'' +
                ", clevel='" + clevel + '\'' +
                ", ulid='" + ulid + '\'' +
                ", psid='" + psid + '\'' +
                ", pslevelname='" + pslevelname + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
