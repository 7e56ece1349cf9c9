package com.ralnetix.ygapp.enity;

/**
 * A notice. rqsj is the time as yyyy-MM-dd HH:mm:ss; a non-empty memo is a page URL.
 */
public class Message {

    private String notid;
    private String title;
    private String content;
    private String type;
    private String rqsj;
    private String memo;

    public String getNotid() {
        return notid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    /**
     * Returned as text in the yyyy-MM-dd HH:mm:ss form; any parsing is left to the caller.
     */
    public String getRqsj() {
        return rqsj;
    }

    /**
     * Null or empty means there is no page to open.
     */
    public String getMemo() {
        return memo;
    }
}
