/*
 * Stand-in for Umeng's Meizu push channel receiver, which no registry serves: a receiver that
 * does nothing, since there is no push service.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
