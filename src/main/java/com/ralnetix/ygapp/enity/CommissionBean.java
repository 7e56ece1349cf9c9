/*
 * Models a record as a flat set of String fields plus two separate lists of the nested DetailBean
 * type, detail and details, all exposed through getters and setters that store and return values
 * as given. Nothing computes or cross-checks values: hjje and hjjes, clevel and clevel1, and the
 * record's tmyid and each DetailBean's tmyid are all independent. A caller builds an instance,
 * sets fields in any order and reads them back; no call order is required.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

/**
 * Every scalar field is a String without an initializer, so unset values read as null and amounts
 * or counts must be parsed by whoever uses them.
 */
public class CommissionBean {

    /**
     * years and month are kept as two free-form strings; no check ties them to a valid date or to
     * each other.
     */
    private String years;
    private String month;
    /**
     * orgid, orgcode and orgname are three independent strings, and the same holds for psid,
     * pscode and psname; setting one never fills in another.
     */
    private String orgid;
    private String psid;
    private String eeid;
    private String clevel;
    /**
     * clevel1 is stored separately from clevel; setting one leaves the other unchanged.
     */
    private String clevel1;
    private String urqsj;
    private String bigflag;
    private String hjje;
    private String memo;
    private String image;
    private String bstype;
    private String eecode;
    private String eename;
    private String psname;
    private String orgcode;
    private String pscode;
    private String clevelname;
    private String ttid;
    private String orgname;
    private String tmyid;
    /**
     * hjjes is a String here, unlike CommissionDesBean where the field of that name is a Float
     * that starts at 0, so moving values between the two needs an explicit parse.
     */
    private String hjjes;
    /**
     * detail and details are distinct fields of the same element type; filling one leaves the
     * other null, and getDetail and getDetails each return only their own list.
     */
    private List<DetailBean> detail;
    private List<DetailBean> details;


    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean.
     */
    public List<DetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    public String getTmyid() {
        return tmyid;
    }

    public void setTmyid(String tmyid) {
        this.tmyid = tmyid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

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

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public String getClevelname() {
        return clevelname;
    }

    public void setClevelname(String clevelname) {
        this.clevelname = clevelname;
    }

    public String getHjjes() {
        return hjjes;
    }

    public void setHjjes(String hjjes) {
        this.hjjes = hjjes;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * Declared static, so it can be built on its own as new CommissionBean.DetailBean() without an
     * enclosing CommissionBean, and one instance may sit in both detail and details at once.
     */
    public static class DetailBean {

        /**
         * Every DetailBean field is a String with no default, so unset entries read back as null
         * and no value is validated on the way in.
         */
        private String type;
        private String itemcode;
        /**
         * DetailBean keeps its own tmyid and tmydid; nothing copies the outer record's tmyid into
         * it, so each entry's value is only what a caller set on it.
         */
        private String tmyid;
        private String colname;
        private String rcbzkl;
        /**
         * je, jes, rje, yj, yjs and ryj are separate text values; none is derived from another
         * inside this class.
         */
        private String je;
        private String jes;
        private String rje;
        private String lvalue;
        /**
         * lvalue and rlvalue, like cbzkl and rcbzkl, are paired only by name; each setter writes
         * just its own field.
         */
        private String rlvalue;
        private String ryj;
        private String yj;
        /**
         * itemid, itemcode and itemname are independent strings; no lookup fills one from another.
         */
        private String itemid;
        private String itemname;
        private String director;
        private String tcgroup;
        private String yjs;
        private String memo;
        private String reportname;
        private String cbzkl;
        private String tmydid;
        private String sgcode;
        private String itemtype;

        public String getJes() {
            return jes;
        }

        public void setJes(String jes) {
            this.jes = jes;
        }

        public String getItemtype() {
            return itemtype;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getItemcode() {
            return itemcode;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getTmyid() {
            return tmyid;
        }

        public void setTmyid(String tmyid) {
            this.tmyid = tmyid;
        }

        public String getColname() {
            return colname;
        }

        public void setColname(String colname) {
            this.colname = colname;
        }

        public String getRcbzkl() {
            return rcbzkl;
        }

        public void setRcbzkl(String rcbzkl) {
            this.rcbzkl = rcbzkl;
        }

        public String getJe() {
            return je;
        }

        public void setJe(String je) {
            this.je = je;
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

        public String getRyj() {
            return ryj;
        }

        public void setRyj(String ryj) {
            this.ryj = ryj;
        }

        public String getYj() {
            return yj;
        }

        public void setYj(String yj) {
            this.yj = yj;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getDirector() {
            return director;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public String getTcgroup() {
            return tcgroup;
        }

        public void setTcgroup(String tcgroup) {
            this.tcgroup = tcgroup;
        }

        public String getYjs() {
            return yjs;
        }

        public void setYjs(String yjs) {
            this.yjs = yjs;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getReportname() {
            return reportname;
        }

        public void setReportname(String reportname) {
            this.reportname = reportname;
        }

        public String getCbzkl() {
            return cbzkl;
        }

        public void setCbzkl(String cbzkl) {
            this.cbzkl = cbzkl;
        }

        public String getTmydid() {
            return tmydid;
        }

        public void setTmydid(String tmydid) {
            this.tmydid = tmydid;
        }

        public String getSgcode() {
            return sgcode;
        }

        public void setSgcode(String sgcode) {
            this.sgcode = sgcode;
        }
    }
}
