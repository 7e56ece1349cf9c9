/*
 * Calls the bridge object the page sees directly, as the page's script would, and checks what each
 * call returns or changes. This covers the user fields, the toolbar's back arrow and right icon,
 * the result the screen finishes with, and images saved to the gallery. Each toolbar call is
 * followed by idling the main looper before its effect is checked.
 */
package com.ralnetix.ygapp.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.config.UrlConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static android.os.Looper.getMainLooper;
import static com.ralnetix.ygapp.web.WebPageTest.PAGE;
import static com.ralnetix.ygapp.web.WebPageTest.backArrowShown;
import static com.ralnetix.ygapp.web.WebPageTest.bridge;
import static com.ralnetix.ygapp.web.WebPageTest.open;
import static com.ralnetix.ygapp.web.WebPageTest.rightIconShown;
import static com.ralnetix.ygapp.web.WebPageTest.lastScript;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a page gets when it calls window.nativeMethodObj (the page's script does not run here: the test calls it). */
public class JsBridgeTest extends JobTest {

    @Test
    public void pageReadsTheLoggedInUser() throws Exception {
        login("13800001001", "123456");
        BaseWebViewActivity web = open(BaseWebViewActivity.class, "https://shop.example/sjs/employeeLabel.html", "", 0);

        JSONObject user = new JSONObject(bridge(web).getUserInfo());
        assertEquals("王建国", user.getString("name"));
        assertEquals("A001", user.getString("orgcode"));
        assertEquals("13800001001", user.getString("mobile"));
        // eeid is the stored ulid as a number, so parsing the ulid must give the same value.
        assertEquals(Integer.parseInt(BaseApplication.getCurrentUser().getUlid()), user.getInt("eeid"));
    }

    @Test
    public void pageSetsItsBackButtonAndRightMenuThenReturnsTagsOrCloses() {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "", 0);
        JsBridge bridge = bridge(web);

        // "1" hides the back arrow and "0" shows it, and the right menu takes the same values.
        bridge.setBackButtonShow("1");
        shadowOf(getMainLooper()).idle();
        assertFalse(backArrowShown(web));
        bridge.setBackButtonShow("0");
        shadowOf(getMainLooper()).idle();
        assertTrue(backArrowShown(web));

        bridge.setRightMenuSetting("0");
        shadowOf(getMainLooper()).idle();
        assertTrue(rightIconShown(web));
        // Menu item 2 is the right icon, and clicking it runs the page's showRightMenu.
        shadowOf(web).clickMenuItem(2);
        assertEquals("javascript:showRightMenu()", lastScript(web.getWebView()));
        bridge.setRightMenuSetting("1");
        shadowOf(getMainLooper()).idle();
        assertFalse(rightIconShown(web));

        // Setting tags finishes the screen with RESULT_OK and the unchanged tag text under the
        // workYear extra.
        bridge.setTagsData("烫染,造型");
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("烫染,造型", shadowOf(web).getResultIntent().getStringExtra("workYear"));

        BaseWebViewActivity other = open(BaseWebViewActivity.class, PAGE, "", 0);
        bridge(other).close();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pageSavesImagesToTheGallery() {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "", 0);
        JsBridge bridge = bridge(web);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

        // A base64 PNG is decoded and saved on the calling thread, returning true.
        assertTrue(bridge.saveBase64ToPhoto(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        // the bridge's own thread, as the WebView calls it: the download blocks it
        boolean[] saved = new boolean[1];
        // The one-element array carries the result out of the lambda, and waiting until the thread
        // has ended makes that result safe to read here.
        Thread page = new Thread(() -> saved[0] = bridge.saveImgUrlToPhoto(UrlConfig.serverUrl + "/img/poster.png"));
        page.start();
        waitFor("the image saved", () -> !page.isAlive());
        assertTrue(saved[0]);
        // Each of the two saves writes one file into the public DCIM directory.
        assertEquals(2, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles().length);
    }
}
