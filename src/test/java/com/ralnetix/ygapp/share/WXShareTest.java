/*
 * Exercises WeChat sharing with the real SDK but no WeChat installed, so each request the SDK
 * refuses is counted from the captured logs. answer plays WeChat's side. It packs a response into
 * a bundle and sends it through the SDK's message channel to the app's WXEntryActivity, which must
 * finish once it has passed the response on. The tests check the toast a web page shows for each
 * share result and the script the mall page gets for a mini program reply. They also check that
 * WeChat's refresh broadcast reaches AppRegister.
 */
package com.ralnetix.ygapp.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.fragment.MallFragment;
import com.ralnetix.ygapp.wxapi.AppRegister;
import com.ralnetix.ygapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static android.os.Looper.getMainLooper;
import static com.ralnetix.ygapp.web.WebPageTest.PAGE;
import static com.ralnetix.ygapp.web.WebPageTest.bridge;
import static com.ralnetix.ygapp.web.WebPageTest.lastScript;
import static com.ralnetix.ygapp.web.WebPageTest.open;
import static com.ralnetix.ygapp.web.WebPageTest.openMall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing to WeChat through the served SDK (WeChat is not installed here) and WeChat's answers. */
public class WXShareTest extends JobTest {

    /** Logged by the SDK when WeChat is not there to take a request. */
    static int refused(String message) {
        // Counts exact matches of message among all logs captured so far, so callers compare
        // counts before and after instead of checking for presence.
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            count += message.equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    static int refusedRequests() {
        return refused("sendReq failed for wechat app signature check failed");
    }

    /** WeChat answers as it does: its side of the SDK sends resp to the app's WXEntryActivity, which comes up. */
    static void answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        assertTrue(follow(WXEntryActivity.class).isFinishing());
        // Idling the main looper lets work queued while the response is handled run before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    static BaseResp shared(int errCode) {
        BaseResp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void pageSharesThroughTheSdkWhichFindsNoWeChat() throws Exception {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "", 0);
        JsBridge bridge = bridge(web);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 200 by 200 PNG, encoded as base64 without line breaks, is the image the page sends.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // The image share returns false and logs one refusal, since WeChat is not installed.
        assertFalse(bridge.shareImg2WXWithBase64(new JSONObject().put("flag", 0).put("imgUrl", image).toString()));
        assertEquals(1, refusedRequests());
        bridge.share2WX(new JSONObject().put("flag", 1).put("url", PAGE).put("title", "预约管理").put("descroption", "本周预约")
                .put("imgUrl", UrlConfig.serverUrl + "/img/share.png").toString());
        // The link share first loads its thumbnail from the server, so its refusal is logged later
        // and has to be waited for.
        waitFor("the thumbnail loaded and the share sent", () -> refusedRequests() == 2);
        bridge.toVideoWxapp("{\"path\":\"pages/video/video?id=3\"}");
        bridge.toZpDetail("{\"worksid\":12}");
        bridge.getUserWxid();
        // The mini program, works detail and user id calls each log one refusal, which brings the
        // count to five.
        assertEquals(5, refusedRequests());
    }

    @Test
    public void weChatsAnswerOnAPageShowsCancelOrFailure() {
        open(BaseWebViewActivity.class, PAGE, "", 0);

        answer(shared(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        answer(shared(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        answer(shared(BaseResp.ErrCode.ERR_OK));
        // On this page a successful share shows no toast, unlike on the mall page.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void weChatsAnswerReachesTheMallPage() {
        HomeActivity home = login("13800001001", "123456");
        MallFragment mall = openMall(home);

        WXLaunchMiniProgram.Resp launched = new WXLaunchMiniProgram.Resp();
        launched.extMsg = "wx_01";
        answer(launched);
        assertEquals("javascript:authBack('wx\\u005f01')", lastScript(mall.getWebView()));

        answer(shared(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appRegisterRegistersTheAppWhenWeChatAsks() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The first receiver registered for WeChat's refresh action must be AppRegister.
        assertEquals(AppRegister.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);

        int before = refused("register app failed for wechat app signature check failed");
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        shadowOf(getMainLooper()).idle();
        // Each broadcast makes one registration attempt, which is logged as refused without
        // WeChat.
        assertEquals(before + 1, refused("register app failed for wechat app signature check failed"));
    }
}
