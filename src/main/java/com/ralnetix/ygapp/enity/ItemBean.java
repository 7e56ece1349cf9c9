package com.ralnetix.ygapp.enity;

/**
 * One metric cell of a ranking row. A score (value1 and value2) is shown only when type is "2";
 * sufixtype is not sent by the server but stamped on by the screen.
 */
public class ItemBean {

    private String name;
    private String value;
    private String type;
    private String value1;
    private String value2;
    private String sufixtype;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compared as text: the score case is the string "2", not a number.
     */
    public String getType() {
        return type;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setSufixtype(String sufixtype) {
        this.sufixtype = sufixtype;
    }
}
