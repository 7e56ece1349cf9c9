/*
 * Mutable record of a report with top-level text fields, a list of DetailsBean entries and a list
 * of Img attachments, both nested types declared here. Each DetailsBean carries its own imgages
 * list of Img, so images can sit at the report level and under each detail entry. Every accessor
 * just stores or returns its field; nothing fills defaults, so unset strings and lists read as
 * null, and the list setters keep the caller's list reference rather than copying it.
 */
package com.ralnetix.ygapp.enity;

import java.util.List;

/**
 * The field set matches ReportDesBean one for one; the two differ only in the element types of
 * their image and detail lists.
 */
public class ReportBean {
    private String content;
    private String eeid;
    private String eename;
    private String memo;
    private String memo1;
    private String mobile;
    private String oper;
    /**
     * operdate and rqsj are strings, so any date format comes from the caller and is neither
     * parsed nor checked here.
     */
    private String operdate;
    private String orgcode;
    private String orgname;
    private String posid;
    private String rqsj;
    private String status;
    private String tetil;
    private String type;
    /**
     * Entries of the nested DetailsBean type, which is a different type from
     * ReportDesBean.DetailsBean even though both share the name and field set.
     */
    private List<DetailsBean> details;
    /**
     * Report-level images; detail-level images live in each DetailsBean's imgages list instead.
     */
    private List<Img> imgs;

    public String getContent() {
        return content;
    }

    public String getEeid() {
        return eeid;
    }

    public String getEename() {
        return eename;
    }

    public String getMemo() {
        return memo;
    }

    public String getMemo1() {
        return memo1;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOper() {
        return oper;
    }

    public String getOperdate() {
        return operdate;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getPosid() {
        return posid;
    }

    public String getRqsj() {
        return rqsj;
    }

    public String getStatus() {
        return status;
    }

    public String getTetil() {
        return tetil;
    }

    public String getType() {
        return type;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public List<Img> getImgs() {
        return imgs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEeid(String eeid) {
        this.eeid = eeid;
    }

    public void setEename(String eename) {
        this.eename = eename;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMemo1(String memo1) {
        this.memo1 = memo1;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setRqsj(String rqsj) {
        this.rqsj = rqsj;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTetil(String tetil) {
        this.tetil = tetil;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Stores the given list reference, so adding to the caller's list afterwards also changes what
     * getImgs returns.
     */
    public void setImgs(List<Img> imgs) {
        this.imgs = imgs;
    }

    /**
     * Nested image entry with the same six string fields as the top-level ImgsBean but a separate
     * type, so an ImgsBean cannot be placed in a List<Img> without copying each field across.
     */
    public static class Img {
        private String field;
        private String image;
        private String imgid;
        private String memo;
        private String posid;
        private String poslid;

        public String getField() {
            return field;
        }

        public String getImage() {
            return image;
        }

        public String getImgid() {
            return imgid;
        }

        public String getMemo() {
            return memo;
        }

        public String getPosid() {
            return posid;
        }

        public String getPoslid() {
            return poslid;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImgid(String imgid) {
            this.imgid = imgid;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setPosid(String posid) {
            this.posid = posid;
        }

        public void setPoslid(String poslid) {
            this.poslid = poslid;
        }
    }

    /**
     * One detail entry of the report, with its own text fields and a nested image list; all values
     * are null until set.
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
         * Uses the nested Img type, matching ReportBean.imgs, so the same image objects can be
         * moved between a detail and the report level without conversion.
         */
        private List<Img> imgages;

        public String getContent() {
            return content;
        }

        public String getEeid() {
            return eeid;
        }

        public String getEename() {
            return eename;
        }

        public String getMemo() {
            return memo;
        }

        public String getMemo1() {
            return memo1;
        }

        public String getMemo2() {
            return memo2;
        }

        public String getPosid() {
            return posid;
        }

        public String getPoslid() {
            return poslid;
        }

        public String getRqsj() {
            return rqsj;
        }

        public List<Img> getImgages() {
            return imgages;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEeid(String eeid) {
            this.eeid = eeid;
        }

        public void setEename(String eename) {
            this.eename = eename;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMemo1(String memo1) {
            this.memo1 = memo1;
        }

        public void setMemo2(String memo2) {
            this.memo2 = memo2;
        }

        public void setPosid(String posid) {
            this.posid = posid;
        }

        public void setPoslid(String poslid) {
            this.poslid = poslid;
        }

        public void setRqsj(String rqsj) {
            this.rqsj = rqsj;
        }

        public void setImgages(List<Img> imgages) {
            this.imgages = imgages;
        }
    }
}
