package com.ralnetix.ygapp.util.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import com.ralnetix.ygapp.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * 微信分享与小程序跳转.
 * WXEntryActivity receives WeChat's answer and broadcasts it as ACTION_SHARE_RESPONSE with the
 * Response under EXTRA_RESULT; while registered, this helper passes it to the ShareCallback.
 */
public class WXShare {

    /**
     * Placeholders, like the app id in wxapi/AppRegister: the real values belong to the WeChat
     * account.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    private static final String EE_PAGE_PATH = "YOUR_EE_PAGE_PATH";
    private static final String WORKS_DETAIL_PATH = "YOUR_WORKS_DETAIL_PATH";

    /**
     * This must match the action WXEntryActivity broadcasts, or no answer reaches the callback.
     */
    private static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    private static final String EXTRA_RESULT = "result";

    /**
     * WeChat refuses thumbnails over 64 KB, so they are scaled down to this size first.
     */
    private static final int THUMB_SIZE = 150;

    private final Context context;
    private final IWXAPI api;
    private ShareCallback callback;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = (Response) intent.getSerializableExtra(EXTRA_RESULT);
            // With no callback set, the answer is dropped.
            if (callback == null) {
                return;
            }
            // ERR_OK maps to success and a user cancel to onCancel. Every other code is passed to
            // onError with WeChat's error text.
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.onSuccess(response);
            } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.onCancel();
            } else {
                callback.onError(response.errStr);
            }
        }
    };

    public WXShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        // The app is registered with WeChat at construction, so requests can be sent right away.
        api.registerApp(APP_ID);
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Listens for WeChat's answers; calling it again while registered does nothing.
     */
    public void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The broadcast comes from this app's own WXEntryActivity.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // This flag stops a second registration, and lets unregister skip unregisterReceiver,
        // which throws for a receiver that is not registered.
        registered = true;
    }

    /**
     * Stops listening; calling it when not registered does nothing.
     */
    public void unregister() {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(receiver);
        registered = false;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Opens the mini program at its start page (the home banner named "wxapp").
     */
    public void share() {
        // A null path opens the mini program's start page.
        launchMiniProgram(null);
    }

    /**
     * Opens the mini program's employee page; its answer comes back as a launch response
     * (type 19) whose extMsg the mall page reads.
     */
    public void launchEePage() {
        launchMiniProgram(EE_PAGE_PATH);
    }

    public void launchMiniProgram(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        // This always targets the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public void openWorksDetail(Integer worksid) {
        launchMiniProgram(WORKS_DETAIL_PATH + "?worksid=" + worksid);
    }

    /**
     * @param flag the WeChat scene: SendMessageToWX.Req.WXSceneSession (0) or WXSceneTimeline (1)
     */
    public void shareWebpage(int flag, BaseActivity activity, String url, String title, String description, Bitmap thumb) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        // The thumbnail is forced to 150x150, so non-square images are stretched. Filtering
        // smooths the scaling.
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        send(flag, message);
    }

    /**
     * @return whether the request was handed to WeChat
     */
    public boolean shareImage(int flag, BaseActivity activity, Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        // Only the thumbnail is scaled; the full bitmap is sent as the image.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        return send(flag, message);
    }

    private boolean send(int scene, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        // This returns false when WeChat did not accept the request. shareWebpage ignores the
        // result.
        return api.sendReq(req);
    }

    /**
     * WeChat's answer to a request, kept Serializable so it can travel in a broadcast.
     */
    public static class Response implements Serializable {

        private int errCode;
        private String errStr;
        private int type;
        /**
         * Set only for mini program launch responses.
         */
        private String extMsg;

        public Response(BaseResp resp) {
            errCode = resp.errCode;
            errStr = resp.errStr;
            type = resp.getType();
            // extMsg is copied only from launch responses; for every other type it stays null.
            if (resp instanceof WXLaunchMiniProgram.Resp) {
                extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            }
        }

        public int getType() {
            return type;
        }

        public String getExtMsg() {
            return extMsg;
        }
    }
}
