/*
 * Mutable holder for one string, backfilepath, which stays null until its setter is called.
 */
package com.ralnetix.ygapp.enity;

public class ImageUpload {
    private String backfilepath;

    public String getBackfilepath() {
        return backfilepath;
    }

    public void setBackfilepath(String backfilepath) {
        this.backfilepath = backfilepath;
    }
}
