/*
 * A checked exception carrying a code and a detail. One constructor takes a server-reported code
 * and message. The other wraps a cause and expects setDetail to follow.
 */
package com.ralnetix.ygapp.http.error;

public class ApiException extends Exception {

    private String code;
    private String detail;

    public ApiException(String code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    /**
     * Detail stays null until setDetail is called.
     */
    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
