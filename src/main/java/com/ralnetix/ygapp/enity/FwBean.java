/*
 * Holds four String values with plain accessors and a toString that prints them on one line.
 */
package com.ralnetix.ygapp.enity;

public class FwBean {

    private String servname;
    private String servsl;
    private String servyj;
    private String shopcode;

    public String getServname() {
        return servname;
    }

    public void setServname(String servname) {
        this.servname = servname;
    }

    public String getServsl() {
        return servsl;
    }

    public void setServsl(String servsl) {
        this.servsl = servsl;
    }

    public String getServyj() {
        return servyj;
    }

    public void setServyj(String servyj) {
        this.servyj = servyj;
    }

    public String getShopcode() {
        return shopcode;
    }

    public void setShopcode(String shopcode) {
        this.shopcode = shopcode;
    }

    @Override
    public String toString() {
        // Only servname is wrapped in quotes and the rest print bare, so servname "a" and servsl
        // "2" with the others unset give FwBean{servname='a', servsl=2, servyj=null,
        // shopcode=null}.
        return "FwBean{" +
                "servname='" + servname + '\'' +
                ", servsl=" + servsl +
                ", servyj=" + servyj +
                ", shopcode=" + shopcode +
                '}';
    }

}
