package com.ralnetix.ygapp.config;

/**
 * Keys for signing the H5 page URLs: sign = UPPER(MD5("user=…&shopcode=…&timestamp=…&" + signKey)).
 */
public class SignatureKeys {

    /** Placeholder key shared with the stand-in server; a real deployment puts its own key here. */
    public static final String signKey = "YGAPP-SIGN-KEY-PLACEHOLDER";
}
