/*
 * Mutable report record with the same fields as ReportBean. Its image lists, at report level and
 * inside each nested DetailsBean, hold top-level ImgsBean objects rather than a nested image type.
 * Accessors only store and return values, so strings and lists stay null until set and the list
 * setters keep the caller's reference.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

/**
 * Getters and setters alternate field by field here, unlike ReportBean, but behave the same way.
 */
public class ReportDesBean {

    private String content;
    private String eeid;
    private String eename;
    private String memo;
    private String memo1;
    private String mobile;
    private String oper;
    private String operdate;
    private String orgcode;
    private String orgname;
    private String posid;
    /**
     * rqsj and operdate are kept as plain strings; nothing here parses, formats or compares them.
     */
    private String rqsj;
    private String status;
    private String tetil;
    private String type;
    /**
     * Element type is this class's own nested DetailsBean, not ReportBean.DetailsBean; the two are
     * unrelated types despite sharing a simple name, so code using both must qualify them.
     */
    private List<DetailsBean> details;
    /**
     * Report-level images as ImgsBean, the same type used inside each detail's imgages list.
     */
    private List<ImgsBean> imgs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getPosid() {
        return posid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public String getRqsj() {
        return rqsj;
    }

    public void setRqsj(String rqsj) {
        this.rqsj = rqsj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTetil() {
        return tetil;
    }

    public void setTetil(String tetil) {
        this.tetil = tetil;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    /**
     * Keeps the given list itself, so later changes to it show through getImgs; passing null
     * clears the images.
     */
    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * One detail entry with its own ImgsBean image list; converting from ReportBean.DetailsBean
     * means copying each string field and rebuilding imgages from the Img entries.
     */
    public static class DetailsBean {
        private String content;
        private String eeid;
        private String eename;
        private String memo;
        private String memo1;
        private String memo2;
        private String posid;
        private String poslid;
        private String rqsj;
        /**
         * Null until setImgages runs, so a detail without images may report null rather than an
         * empty list.
         */
        private List<ImgsBean> imgages;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getRqsj() {
            return rqsj;
        }

        public void setRqsj(String rqsj) {
            this.rqsj = rqsj;
        }

        public List<ImgsBean> getImgages() {
            return imgages;
        }

        /**
         * Stores the caller's list reference, matching setImgs at report level.
         */
        public void setImgages(List<ImgsBean> imgages) {
            this.imgages = imgages;
        }
    }

}
