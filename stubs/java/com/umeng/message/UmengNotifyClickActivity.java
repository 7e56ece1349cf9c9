/*
 * Stand-in for the Umeng push library, whose served aar does not load under Robolectric: the
 * activity a push vendor channel opens; it hands its intent, which carries the message JSON in the
 * "body" extra, to onMessage.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
