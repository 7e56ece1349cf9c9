/*
 * An unchecked error whose code and detail ApiErrorConverter passes through unchanged.
 */
package com.ralnetix.ygapp.http.error;

public class BusinessException extends RuntimeException {

    private String code;
    private String detail;

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }
}
