/*
 * Tests how VendorChannelActivity handles the body of a tapped push notification. tap builds the
 * activity with the body as an extra, runs the main looper and requires the activity to finish.
 * message wraps an extra object in a fixed title and text, and assertOpens combines both, then
 * checks the class and one string extra of the activity that was started. The tests cover alias
 * binding at login, routing by type, bodies that end in a toast, and the registration of the Meizu
 * receiver.
 */
package com.ralnetix.ygapp.push;

import android.content.Intent;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.base.um.MeizuTestReceiver;
import com.ralnetix.ygapp.base.um.VendorChannelActivity;
import com.ralnetix.ygapp.ui.activity.SplashActivity;
import com.ralnetix.ygapp.ui.activity.home.AnonymousReportDetailsActivity;
import com.ralnetix.ygapp.ui.activity.home.ComplaintActivity;
import com.ralnetix.ygapp.ui.activity.message.MessageDetails;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opening a push notification: the vendor channel routes its message by type. */
public class PushTest extends JobTest {

    /** The notification with this message body is tapped: the vendor channel comes up with it, routes it and closes. */
    static void tap(String body) {
        // The body travels as the string extra named body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VendorChannelActivity.class).putExtra("body", body);
        VendorChannelActivity channel = Robolectric.buildActivity(VendorChannelActivity.class, intent).setup().get();
        // Idling runs any routing the activity posted before the finish is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(channel.isFinishing());
    }

    static String message(String extra) {
        // Title and text stay fixed while extra varies. It is pasted in as raw JSON, so it must
        // itself be a valid JSON value.
        return "{\"body\":{\"title\":\"门店通知\",\"text\":\"点击查看\"},\"extra\":" + extra + "}";
    }

    /** The screen a tap on a notification with this extra opens; its extra key must hold value. */
    static void assertOpens(String extra, Class<?> screen, String key, String value) {
        tap(message(extra));
        // getNextStartedActivity takes the intent off the list, so the next assertOpens call does
        // not see this one.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(extra, screen.getName(), opened.getComponent().getClassName());
        // The extra JSON is the assertion message, so a failure names its case; with a null key,
        // the expected value must be null too.
        assertEquals(extra, value, key == null ? null : opened.getStringExtra(key));
    }

    @Test
    public void noticeNotificationOpensTheNoticeForTheBoundUser() {
        login("13800001001", "123456");
        // The push agent's alias of type ulid must equal the logged-in user's ulid.
        String alias = PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAlias("ulid");
        assertEquals(BaseApplication.getCurrentUser().getUlid(), alias);

        // Type 1 with id 2 opens notice 2 in MessageDetails, which loads its text, so the title is
        // waited for.
        tap(message("{\"type\":\"1\",\"id\":\"2\"}"));
        MessageDetails details = follow(MessageDetails.class);
        waitFor("the notice", () -> texts(details.getWindow().getDecorView()).contains("十二月业绩考核说明"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("十二月起业绩考核增加指定客数与新客数两项指标，请各店长组织学习。"));
    }

    @Test
    public void notificationRoutesByItsType() {
        // An empty extra or an empty type falls back to the splash screen. Types 2 to 6 and 9 each
        // open their own screen: 3 passes its id as posid, 6 uses its id as the URL and 9 uses its
        // url field.
        assertOpens("{}", SplashActivity.class, null, null);
        assertOpens("{\"type\":\"\"}", SplashActivity.class, null, null);
        assertOpens("{\"type\":\"2\"}", ComplaintActivity.class, null, null);
        assertOpens("{\"type\":\"3\",\"id\":\"41\"}", AnonymousReportDetailsActivity.class, "posid", "41");
        assertOpens("{\"type\":\"4\"}", BaseWebViewActivity.class, "url", "https://shop.example/sjs/yymanage.html");
        assertOpens("{\"type\":\"5\"}", BaseWebViewActivity.class, "url", "https://shop.example/sjs/mryymanage.html");
        assertOpens("{\"type\":\"6\",\"id\":\"https://shop.example/sjs/act.html\"}", BaseWebViewActivity.class, "url", "https://shop.example/sjs/act.html");
        assertOpens("{\"type\":\"9\",\"url\":\"https://shop.example/sjs/new.html\"}", BaseWebViewActivity.class, "url", "https://shop.example/sjs/new.html");

        // Type 9 without a url starts nothing, and the activity must still finish.
        tap(message("{\"type\":\"9\"}"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A body without extra, one without body, and an empty string each end in their own toast.
        tap("{\"body\":{}}");
        assertEquals("ExtraData is Null", ShadowToast.getTextOfLatestToast());
        tap("{\"extra\":{\"type\":\"2\"}}");
        assertEquals("推送失败,内容解析失败!!!", ShadowToast.getTextOfLatestToast());
        tap("");
        assertEquals("推送失败,内容为空!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meizuReceiverIsRegisteredForMeizuPush() {
        // The Meizu message action with the app's package as its category must resolve to
        // MeizuTestReceiver as the first receiver the manifest declares.
        Intent meizu = new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory(RuntimeEnvironment.getApplication().getPackageName());
        List<android.content.pm.ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(meizu, 0);
        assertEquals(MeizuTestReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }
}
