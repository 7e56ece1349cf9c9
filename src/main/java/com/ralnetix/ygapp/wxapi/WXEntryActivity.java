/*
 * Receives callbacks from the WeChat SDK and passes each response on to the rest of the app as a
 * broadcast. The SDK api from WXShare is handed the launching or reused intent and then calls
 * onReq or onResp. onResp wraps the result, sends it and closes the activity.
 */
package com.ralnetix.ygapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ralnetix.ygapp.util.share.WXShare;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    WXShare share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXEntryActivity", "create");
        share = new WXShare(this);
        api = share.getApi();
        // A failure while handling the launch intent is only printed, so the activity stays open
        // and no response broadcast is sent.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("WXEntry", "onNewIntent");
        // setIntent keeps getIntent in step with the newest intent before the SDK handles it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Any receiver registered for this action gets the WXShare.Response under the result
        // extra, which putExtra accepts only as Parcelable or Serializable.
        Intent intent = new Intent("action_wx_share_response");
        intent.putExtra("result", new WXShare.Response(baseResp));
        sendBroadcast(intent);
        // finish() only schedules the close, so the log lines after it still run.
        finish();
        Log.i("WXEntry", "onResp");
        // errStr may be null, which Log rejects
        Log.i("WXEntry", String.valueOf(baseResp.errStr));
        Log.i("WXEntry", baseResp.errCode + "");
    }
}
