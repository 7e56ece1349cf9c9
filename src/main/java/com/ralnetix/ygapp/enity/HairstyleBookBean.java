/*
 * Holds three Strings through plain accessors, with refPrice kept as text rather than a number, so
 * any arithmetic on it needs a parse first.
 */
package com.ralnetix.ygapp.enity;

/**
 * 款式
 */
public class HairstyleBookBean {

    private String extraInfo;
    private String refPrice;
    private String title;


    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(String refPrice) {
        this.refPrice = refPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
