/*
 * Holds an image string, an int imgid and two other strings, plus a toString that prints all four.
 */
package com.ralnetix.ygapp.enity;

public class HomeImage {

    private String image;
    /**
     * As a primitive int, imgid reads 0 until set and can never be null.
     */
    private int imgid;
    private String memo;
    private String name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // memo prints without quotes while image and name are quoted, so an unset memo shows as
        // memo=null rather than memo='null'.
        return "HomeImage{" +
                "image='" + image + '\'' +
                ", imgid=" + imgid +
                ", memo=" + memo +
                ", name='" + name + '\'' +
                '}';
    }
}
