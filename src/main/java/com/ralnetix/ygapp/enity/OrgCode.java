package com.ralnetix.ygapp.enity;

/**
 * An organisation entry of the region/dept/office picker; the code "all" stands for every one.
 */
public class OrgCode {

    private String code;
    private String name;

    public OrgCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * May be "all", which stands for every organisation rather than a single code.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
