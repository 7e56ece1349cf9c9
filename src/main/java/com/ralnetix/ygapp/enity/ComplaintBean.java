/*
 * Describes a record with text fields, a list of ImgsBean images, and a list of nested DetailsBean
 * entries, each of which carries its own image list. Data moves only through plain setters and
 * getters. Nothing links the top-level eeid, posid or rqsj to those in the detail entries, so a
 * caller fills each level separately.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

public class ComplaintBean {

    private String type;
    private String memo;
    private String posid;
    private String orgcode;
    private String orgname;
    private String eeid;
    private String eename;
    private String mobile;
    private String content;
    private String rqsj;
    private String oper;
    private String operdate;
    /**
     * status is free text; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * memo and memo1 are separate fields; neither falls back to the other when null.
     */
    private String memo1;
    /**
     * Its accessors keep the same spelling, getTetil and setTetil, so calling code has to use that
     * exact name.
     */
    private String tetil;
    /**
     * imgs and details start as null and are stored by reference, so a list passed in and later
     * changed by the caller changes what this bean returns.
     */
    private List<ImgsBean> imgs;
    private List<DetailsBean> details;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRqsj() {
        return rqsj;
    }

    public void setRqsj(String rqsj) {
        this.rqsj = rqsj;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOperdate() {
        return operdate;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMemo1() {
        return memo1;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public String getTetil() {
        return tetil;
    }

    public void setTetil(String tetil) {
        this.tetil = tetil;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested class built as new ComplaintBean.DetailsBean(); it shares the field names
     * posid, eeid, eename, memo, memo1, rqsj and content with the outer class but keeps its own
     * separate values.
     */
    public static class DetailsBean {

        private String posid;
        /**
         * poslid is held next to posid with no check relating the two.
         */
        private String poslid;
        private String eeid;
        private String eename;
        private String memo;
        private String memo1;
        /**
         * memo2 exists only on detail entries; the outer class has memo and memo1 only.
         */
        private String memo2;
        private String rqsj;
        private String content;
        /**
         * Named imgages, with getImgages and setImgages, unlike the outer imgs list, though both
         * hold ImgsBean; code moving images between levels has to use both names.
         */
        private List<ImgsBean> imgages;

        public String getPosid() {
            return posid;
        }

        public void setPosid(String posid) {
            this.posid = posid;
        }

        public String getPoslid() {
            return poslid;
        }

        public void setPoslid(String poslid) {
            this.poslid = poslid;
        }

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

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getMemo1() {
            return memo1;
        }

        public void setMemo1(String memo1) {
            this.memo1 = memo1;
        }

        public String getMemo2() {
            return memo2;
        }

        public void setMemo2(String memo2) {
            this.memo2 = memo2;
        }

        public String getRqsj() {
            return rqsj;
        }

        public void setRqsj(String rqsj) {
            this.rqsj = rqsj;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImgsBean> getImgages() {
            return imgages;
        }

        public void setImgages(List<ImgsBean> imgages) {
            this.imgages = imgages;
        }
    }
}
