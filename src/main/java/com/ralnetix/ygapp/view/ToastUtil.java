package com.ralnetix.ygapp.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper.
 */
public class ToastUtil {

    /**
     * A duration other than Toast.LENGTH_LONG shows for the short time.
     */
    public static Toast makeText(Context context, String text, int duration) {
        // Returned without being shown; the caller must call show().
        return Toast.makeText(context, text, duration);
    }
}
