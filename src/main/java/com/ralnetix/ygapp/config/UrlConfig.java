package com.ralnetix.ygapp.config;

/**
 * Addresses of the backend. They point at the stand-in server in stubs/server, which listens on
 * localhost only: the API and mall paths over HTTPS, images, uploads, downloads and pages over HTTP.
 */
public class UrlConfig {

    /** Retrofit base of every relative ApiService path (app/…, pro/…, report/…); ends with "/". */
    public static final String apiBaseUrl = "https://localhost:18443/api/";

    /** Host of images, uploads and files: no path and no trailing "/", callers add "/" + path. */
    public static final String serverUrl = "http://localhost:18080";

    /** Mall backend: callers append "bsemployeeinfo/…"; ends with "/". */
    public static final String mallBaseUrl = "https://localhost:18443/mall/";

    /** Mall file service: callers append "controller/uploadBase64"; ends with "/". */
    public static final String mallFileUrl = "https://localhost:18443/mallfile/";

    /** Sale-guide page; the caller adds the signed query "?user=…&shopcode=…&timestamp=…&sign=…". */
    public static final String saleGuideUrl = "http://localhost:18080/mf/saleguide/getView";

    /** Stock-check page, signed the same way. */
    public static final String stockCheckUrl = "http://localhost:18080/mf/stockcheck/getView";

    /** Cashier-guide test page ("my" tab). */
    public static final String cashierGuideUrl = "http://localhost:18080/zp_list.html";
}
