/*
 * Push receiver that forwards each broadcast unchanged to its inherited receiver and adds nothing
 * of its own.
 */
package com.ralnetix.ygapp.base.um;

import android.content.Context;
import android.content.Intent;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
