package com.ralnetix.ygapp.enity;

/**
 * The latest app version. version is an integer as text, compared with versionCode; flag "Y"
 * forces the update; url is the APK download.
 */
public class Update {

    private String version;
    private String flowsize;
    private String content;
    private String flag;
    private String url;
    private String key;

    /**
     * An integer held as text. Integer.parseInt throws on non-numeric text, so parse it before
     * comparing with versionCode.
     */
    public String getVersion() {
        return version;
    }

    public String getFlowsize() {
        return flowsize;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
