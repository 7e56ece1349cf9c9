/*
 * Runs the page-to-scanner round trip: a bridge call starts the scanner for a result, and scan
 * then does what the scanner does after a decode. It hands that result back to the page and reads
 * the script the page's WebView last loaded. Separately, the scanner screen on its own must show a
 * toast only when the camera cannot open.
 */
package com.ralnetix.ygapp.scan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.ui.activity.ScanActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static com.ralnetix.ygapp.web.WebPageTest.PAGE;
import static com.ralnetix.ygapp.web.WebPageTest.bridge;
import static com.ralnetix.ygapp.web.WebPageTest.lastScript;
import static com.ralnetix.ygapp.web.WebPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a code for a page: the scanner returns it with its kind, and the page's script gets it. */
public class ScanTest extends JobTest {

    @Test
    public void eachScanKindHandsItsCodeBackToThePage() {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "", 0);
        JsBridge bridge = bridge(web);

        bridge.toScan("coupon");
        // The coupon result is a JSON object holding the kind and the code, and that JSON is
        // quoted again as one string argument for the page's function.
        assertEquals("javascript:scanResult(" + JSONObject.quote("{\"type\":\"coupon\",\"result\":\"C-1\"}") + ")", scan(web, 6, "C-1"));
        bridge.toScanForMember();
        assertEquals("javascript:findCmcode(\"M-2\")", scan(web, 4, "M-2"));
        bridge.toScanForOrder();
        assertEquals("javascript:findYycode(\"Y-3\")", scan(web, 3, "Y-3"));
        // the scanner backed out of answers without data
        bridge.toScanForOrder();
        // A canceled result with no intent must leave the page alone, so the last script is still
        // the one from the previous order scan.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:findYycode(\"Y-3\")", lastScript(web.getWebView()));
    }

    /** The scanner the page started for requestCode reads code; returns the script the page is then given. */
    static String scan(BaseWebViewActivity web, int requestCode, String code) {
        // Takes the next request the page started, so each call must follow exactly one scan call
        // on the bridge, in the same order.
        IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        ScanActivity scanner = follow(ScanActivity.class);
        // what the QRCodeView does with a decoded code: it calls its delegate
        scanner.onScanQRCodeSuccess(code);
        assertTrue(scanner.isFinishing());
        shadowOf(web).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return lastScript(web.getWebView());
    }

    @Test
    public void scannerSaysSoWhenTheCameraCannotOpen() {
        // With Robolectric's defaults there is neither a camera feature nor the camera permission,
        // so opening fails and the expected toast shows.
        Robolectric.buildActivity(ScanActivity.class).setup();
        assertEquals("扫码失败,请确认是否授权相机权限!", ShadowToast.getTextOfLatestToast());

        // Counting toasts first proves that a start with a camera and its permission shows no
        // toast.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(ScanActivity.class).setup();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
