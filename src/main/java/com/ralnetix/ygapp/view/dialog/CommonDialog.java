package com.ralnetix.ygapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

/**
 * The dialog window behind CommonAlertDialog, built with the given theme.
 */
public class CommonDialog extends Dialog {

    /**
     * The theme resource is passed through to Dialog unchanged, so it alone decides the window's
     * look.
     */
    public CommonDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
}
