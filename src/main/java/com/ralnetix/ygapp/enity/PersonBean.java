/*
 * Mutable record of one person's details as plain strings, plus a list of nested DetailBean rows.
 * The outer class only stores and returns what it is given, so every field, the detail list
 * included, is null until its setter runs. DetailBean behaves differently: its four fields start
 * as empty strings and three of its setters ignore null, so reading clevelname, orgname or psname
 * from a row never yields null, while rqsj has no such guard.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class PersonBean {
    private String clevel;
    private String clevelname;
    private String eecode;
    private String eeid;
    private String eename;
    /**
     * Like every field here this is a plain string, so any date or number format is whatever the
     * caller supplies; nothing in this class parses or checks it.
     */
    private String eyearmonth;
    private String flag;
    private String image;
    private String monthnum;
    private String pscode;
    private String psname;
    private String sex;
    private String shopcode;
    private String shopid;
    private String shopname;
    private String syearmonth;
    /**
     * value1 through value8 are eight independent string slots with no behaviour of their own;
     * this class gives them no meaning beyond storage.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private String value6;
    private String value7;
    private String value8;
    private String yearmonth;
    /**
     * Holds the caller's list reference as set, not a copy, so later changes to that list show
     * through getDetail.
     */
    private List<DetailBean> detail;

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

    public String getEyearmonth() {
        return eyearmonth;
    }

    public String getFlag() {
        return flag;
    }

    public String getImage() {
        return image;
    }

    public String getMonthnum() {
        return monthnum;
    }

    public String getPscode() {
        return pscode;
    }

    public String getPsname() {
        return psname;
    }

    public String getSex() {
        return sex;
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

    public String getSyearmonth() {
        return syearmonth;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }

    public String getValue5() {
        return value5;
    }

    public String getValue6() {
        return value6;
    }

    public String getValue7() {
        return value7;
    }

    public String getValue8() {
        return value8;
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public List<DetailBean> getDetail() {
        return detail;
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

    public void setEyearmonth(String eyearmonth) {
        this.eyearmonth = eyearmonth;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMonthnum(String monthnum) {
        this.monthnum = monthnum;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public void setSyearmonth(String syearmonth) {
        this.syearmonth = syearmonth;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }

    public void setValue7(String value7) {
        this.value7 = value7;
    }

    public void setValue8(String value8) {
        this.value8 = value8;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = yearmonth;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Row type for the detail list; each field starts as an empty string rather than null.
     */
    public static class DetailBean {
        private String clevelname = "";
        private String orgname = "";
        private String psname = "";
        private String rqsj = "";

        public String getClevelname() {
            return clevelname;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getPsname() {
            return psname;
        }

        public String getRqsj() {
            return rqsj;
        }

        /**
         * A null argument leaves the current value in place, so the field never becomes null:
         * after setClevelname("A") and then setClevelname(null), getClevelname() still returns
         * "A". setOrgname and setPsname follow the same rule.
         */
        public void setClevelname(String clevelname) {
            if (clevelname == null)
                return;
            this.clevelname = clevelname;
        }

        public void setOrgname(String orgname) {
            if (orgname == null)
                return;
            this.orgname = orgname;
        }

        public void setPsname(String psname) {
            if (psname == null)
                return;
            this.psname = psname;
        }

        /**
         * Unlike the three setters above, this one assigns null as well, so getRqsj can return
         * null once null has been passed in.
         */
        public void setRqsj(String rqsj) {
            this.rqsj = rqsj;
        }
    }
}
