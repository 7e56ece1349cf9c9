/*
 * Passes tagged debug and error messages to android.util.Log; the Object variants accept a message
 * but do nothing when called.
 */
package com.ralnetix.ygapp.util;

import android.util.Log;

/**
 * Class for logging to android.util.Log.
 */
public final class Logger {

    public static void debugObject(Object message) {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void errorObject(Object message) {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void infoObject(Object message) {
    }

    public static void warnObject(Object message) {
    }

}
