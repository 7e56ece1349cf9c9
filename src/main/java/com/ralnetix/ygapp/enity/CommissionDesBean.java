/*
 * Models a record close in shape to CommissionBean but narrower: one details list of the nested
 * DetailsBean, a psname typed as Object, and an hjjes that is a Float starting at 0. Values go in
 * and out through getters and setters with no validation or computation. The one exception is
 * hjjes, whose primitive float setter keeps that field from ever becoming null.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class CommissionDesBean {

    /**
     * years and month are independent strings with no date check.
     */
    private String years;
    private String month;
    private String orgid;
    private String psid;
    private String eeid;
    private String clevel;
    private String clevel1;
    private String urqsj;
    private String bigflag;
    /**
     * hjje stays a String and is never derived from hjjes or the reverse, so the two may disagree.
     */
    private String hjje;
    private String memo;
    private String image;
    private String bstype;
    private String eecode;
    private String eename;
    private String orgcode;
    private String orgname;
    private String pscode;
    private String clevelname;
    private String ttid;
    /**
     * Typed as Object, so it accepts any value a caller sets, and readers have to check its type
     * before treating it as text.
     */
    private Object psname;
    private String tmyid;
    /**
     * Boxed Float initialised to 0f; because setHjjes takes a primitive float, the field can only
     * ever be assigned a real number, so getHjjes never returns null and unboxing its result
     * cannot throw.
     */
    private Float hjjes=0f;
    /**
     * Holds the caller's list by reference with no default, so getDetails returns null until
     * setDetails is called.
     */
    private List<DetailsBean> details;


    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getEeid() {
        return eeid;
    }

    public void setEeid(String eeid) {
        this.eeid = eeid;
    }

    public String getClevel() {
        return clevel;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public String getClevel1() {
        return clevel1;
    }

    public void setClevel1(String clevel1) {
        this.clevel1 = clevel1;
    }

    public String getUrqsj() {
        return urqsj;
    }

    public void setUrqsj(String urqsj) {
        this.urqsj = urqsj;
    }

    public String getBigflag() {
        return bigflag;
    }

    public void setBigflag(String bigflag) {
        this.bigflag = bigflag;
    }

    public String getHjje() {
        return hjje;
    }

    public void setHjje(String hjje) {
        this.hjje = hjje;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBstype() {
        return bstype;
    }

    public void setBstype(String bstype) {
        this.bstype = bstype;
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

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public String getClevelname() {
        return clevelname;
    }

    public void setClevelname(String clevelname) {
        this.clevelname = clevelname;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public Object getPsname() {
        return psname;
    }

    public void setPsname(Object psname) {
        this.psname = psname;
    }

    public String getTmyid() {
        return tmyid;
    }

    public void setTmyid(String tmyid) {
        this.tmyid = tmyid;
    }



    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * For example, a new bean returns 0.0 here, and after setHjjes(12.5f) it returns 12.5.
     */
    public Float getHjjes() {
        return hjjes;
    }

    /**
     * Takes float rather than Float, so a Float argument is unboxed at the call site; passing a
     * null Float there throws NullPointerException before this method runs.
     */
    public void setHjjes(float hjjes) {
        this.hjjes = hjjes;
    }

    /**
     * Static nested class, created as new CommissionDesBean.DetailsBean(); its field names are a
     * subset of those in CommissionBean.DetailBean, and every one is a String.
     */
    public static class DetailsBean {

        /**
         * No field has an initializer, so each getter returns null until its setter is called.
         */
        private String colname;
        private String reportname;
        private String je;
        private String yj;
        private String ryj;
        private String rje;
        private String lvalue;
        private String rlvalue;
        private String rcbzkl;

        public String getColname() {
            return colname;
        }

        public void setColname(String colname) {
            this.colname = colname;
        }

        public String getReportname() {
            return reportname;
        }

        public void setReportname(String reportname) {
            this.reportname = reportname;
        }


        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
        }

        public String getYj() {
            return yj;
        }

        public void setYj(String yj) {
            this.yj = yj;
        }

        public String getRyj() {
            return ryj;
        }

        public void setRyj(String ryj) {
            this.ryj = ryj;
        }

        public String getRje() {
            return rje;
        }

        public void setRje(String rje) {
            this.rje = rje;
        }

        public String getLvalue() {
            return lvalue;
        }

        public void setLvalue(String lvalue) {
            this.lvalue = lvalue;
        }

        public String getRlvalue() {
            return rlvalue;
        }

        public void setRlvalue(String rlvalue) {
            this.rlvalue = rlvalue;
        }

        public String getRcbzkl() {
            return rcbzkl;
        }

        public void setRcbzkl(String rcbzkl) {
            this.rcbzkl = rcbzkl;
        }
    }
}
