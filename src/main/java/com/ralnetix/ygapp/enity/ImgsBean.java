/*
 * Mutable record of six string fields for one image entry, each stored and returned unchanged by
 * its getter and setter.
 */
package com.ralnetix.ygapp.enity;

/**
 * ReportDesBean and its DetailsBean keep lists of this type for their images, while ReportBean.Img
 * repeats the same six fields as a separate type, so moving a value between the two means copying
 * each field across.
 */
public class ImgsBean {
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
