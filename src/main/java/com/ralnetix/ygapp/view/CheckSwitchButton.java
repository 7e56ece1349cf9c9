package com.ralnetix.ygapp.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch used in the filter drawers (day or month mode).
 */
public class CheckSwitchButton extends SwitchCompat {

    /**
     * Only the layout constructor exists, so the switch is declared in XML.
     */
    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
