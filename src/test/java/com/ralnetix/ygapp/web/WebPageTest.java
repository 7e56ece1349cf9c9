/*
 * Shared helpers for web page tests, plus tests of the page screens and the mall tab.
 * Robolectric's shadow of the system WebView inside the X5 view records loaded URLs, history, the
 * JavaScript interface and the page's clients. The helpers therefore act out page events by
 * calling those clients directly. visit pushes a history entry, starts and finishes a load, then
 * reports a title. chooseFile taps a file input, and pick and compress answer the Boxing picker
 * that input started.
 */
package com.ralnetix.ygapp.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.ImageMedia;
import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.base.CompressBoxingActivity;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.h5.WebViewWithIconActivity;
import com.ralnetix.ygapp.ui.fragment.MallFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: the page given, its titles and history, tel: links, file inputs, the toolbar icon, the mall tab. */
public class WebPageTest extends JobTest {

    public static final String PAGE = "https://shop.example/sjs/yymanage.html";
    static final String MALL = "https://shop.example/sjs/fxzx.html";

    /** Opens a web page screen with the extras its callers give. */
    public static <T extends BaseWebViewActivity> T open(Class<T> screen, String url, String title, int menuIcon) {
        // Builds the screen from an explicit intent so that it reads url, title and menuIcon from
        // its extras, and setup brings it to the resumed state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("url", url).putExtra("title", title).putExtra("menuIcon", menuIcon);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The system WebView under the X5 one: it keeps the history, the loaded URLs and the page's clients. */
    public static android.webkit.WebView system(WebView webView) {
        // The X5 view wraps a system WebView that its getView returns, and every shadow call here
        // works on that inner view.
        return (android.webkit.WebView) webView.getView();
    }

    public static String lastScript(WebView webView) {
        // A javascript: URL passed to loadUrl is recorded here as well, so this gives whichever
        // page or script was loaded last.
        return shadowOf(system(webView)).getLastLoadedUrl();
    }

    /** The object the page sees as window.nativeMethodObj. */
    public static JsBridge bridge(BaseWebViewActivity web) {
        return (JsBridge) shadowOf(system(web.getWebView())).getJavascriptInterface("nativeMethodObj");
    }

    /** A link leads to url, whose page names itself title. */
    static void visit(WebView webView, String url, String title) {
        shadowOf(system(webView)).pushEntryToHistory(url);
        load(webView, url);
        // Follows the order of a real navigation: history first so that back works, then the start
        // and finish of the load, then the title.
        shadowOf(system(webView)).getWebChromeClient().onReceivedTitle(system(webView), title);
    }

    /** The WebView starts and finishes url (also after going back). */
    static void load(WebView webView, String url) {
        shadowOf(system(webView)).getWebViewClient().onPageStarted(system(webView), url, null);
        shadowOf(system(webView)).getWebViewClient().onPageFinished(system(webView), url);
        // Idling lets any main-thread work queued by the two callbacks run before the caller
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The page's file input taking accept is tapped; returns where the page's answer lands. */
    static Uri[][] chooseFile(WebView webView, String accept) {
        Uri[][] chosen = new Uri[1][];
        // The callback stores the page's answer in chosen[0]. It stays unset until the picker
        // answers, and a canceled pick sets it to null.
        shadowOf(system(webView)).getWebChromeClient().onShowFileChooser(system(webView), uris -> chosen[0] = uris,
                new WebChromeClient.FileChooserParams() {
                    // The params ask for one file type in open mode, and the other fields return
                    // null or false.
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{accept}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return null; }
                });
        return chosen;
    }

    /** The Boxing picker the input opened (request 2) ends with these files; returns its config. */
    static BoxingConfig pick(Activity host, int resultCode, String... paths) {
        IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CompressBoxingActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The file input starts the picker with request code 2, which is checked so that no other
        // pending request is answered by mistake.
        assertEquals(2, picker.requestCode);
        ArrayList<BaseMedia> picked = new ArrayList<>();
        for (String path : paths) {
            picked.add(new ImageMedia(path));
        }
        // Each path becomes an ImageMedia in the result extra, even for a canceled result, which
        // the screen must then ignore.
        shadowOf(host).receiveResult(picker.intent, resultCode, new Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked));
        return (BoxingConfig) picker.intent.getSerializableExtra(Boxing.EXTRA_CONFIG);
    }

    public static boolean backArrowShown(BaseActivity activity) {
        // The back arrow counts as shown when DISPLAY_HOME_AS_UP is set in the action bar's
        // options.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    public static boolean rightIconShown(BaseActivity activity) {
        // The right menu is item id 2, and it counts as shown when it has an icon, whatever its
        // visibility.
        return activity.getToolbar().getMenu().findItem(2).getIcon() != null;
    }

    public static MallFragment openMall(HomeActivity home) {
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(getMainLooper()).idle();
        return (MallFragment) home.getSupportFragmentManager().findFragmentByTag("MallFragment");
    }

    @Test
    public void pageShowsItsTitlesGoesBackThroughItsHistoryAndDialsTelLinks() {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "预约管理", 0);
        WebView webView = web.getWebView();
        // The first load is the given url itself, and the title extra becomes the toolbar title.
        assertEquals(PAGE, lastScript(webView));
        assertEquals("预约管理", web.getToolbar().getTitle());

        visit(webView, PAGE, "预约列表");
        visit(webView, PAGE + "?id=7#detail", "预约详情");
        assertEquals("预约详情", web.getToolbar().getTitle());
        // Back steps through history, and when the earlier page loads again the toolbar shows the
        // title it had before, with no new title event.
        web.onBackPressed();
        load(webView, PAGE);
        assertEquals("预约列表", web.getToolbar().getTitle());

        // A tel: link is taken over and dialled instead of loaded.
        assertTrue(shadowOf(system(webView)).getWebViewClient().shouldOverrideUrlLoading(system(webView), "tel:4008001234"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // another site is not given the page's bridge: it opens in the browser
        assertTrue(shadowOf(system(webView)).getWebViewClient().shouldOverrideUrlLoading(system(webView), "https://other.example/"));
        assertEquals("https://other.example/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        assertFalse(web.isFinishing());
        // This back press finishes the screen instead of stepping through history.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void fileInputOpensThePickerAndThePageGetsThePickedFiles() {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "", 0);

        Uri[][] chosen = chooseFile(web.getWebView(), "image/*");
        BoxingConfig config = pick(web, Activity.RESULT_OK, "/sdcard/a.webp", "/sdcard/b.webp");
        // Image inputs allow up to nine picks, and each picked path comes back to the page as a
        // file URI, in order.
        assertEquals(9, config.getMaxCount());
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/sdcard/a.webp")), Uri.fromFile(new File("/sdcard/b.webp"))}, chosen[0]);

        chosen = chooseFile(web.getWebView(), "video/mp4");
        // Seeding an empty array proves that a canceled pick replaces it with null.
        chosen[0] = new Uri[0];
        config = pick(web, Activity.RESULT_CANCELED);
        assertTrue(config.isVideoMode());
        // A video input switches the picker to video mode with a single pick.
        assertEquals(1, config.getMaxCount());
        assertArrayEquals(null, chosen[0]);
    }

    @Test
    public void thePickerHandsBackWhatItCannotCompressAsPicked() throws Exception {
        BaseWebViewActivity web = open(BaseWebViewActivity.class, PAGE, "", 0);
        chooseFile(web.getWebView(), "video/mp4");
        // A video is not compressed and comes back with its path unchanged.
        assertEquals("/sdcard/v.mp4", compress(web, "/sdcard/v.mp4").get(0).getPath());

        chooseFile(web.getWebView(), "image/*");
        File png = new File(web.getCacheDir(), "b.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // A missing file is handed back as picked, while a real 40 by 30 image is compressed into
        // the ydcompressor folder.
        List<BaseMedia> images = compress(web, "/sdcard/gone.png", png.getPath());
        assertEquals("/sdcard/gone.png", images.get(0).getPath());
        assertTrue(images.get(1).getPath(), images.get(1).getPath().contains("/ydcompressor/imgs/"));
    }

    /** The picker the page opened ends with these files; returns what it hands back once it has compressed them. */
    static List<BaseMedia> compress(Activity host, String... paths) {
        // Builds the picker from the intent the page started, so it runs with the page's config,
        // then calls its finish callback directly.
        CompressBoxingActivity picker = Robolectric.buildActivity(CompressBoxingActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        for (String path : paths) {
            picked.add(new ImageMedia(path));
        }
        picker.onBoxingFinish(new Intent(), picked);
        // Compression ends asynchronously, so the picker must finish before its result is read.
        waitFor("the picker to end", picker::isFinishing);
        return shadowOf(picker).getResultIntent().getParcelableArrayListExtra(Boxing.EXTRA_RESULT);
    }

    @Test
    public void saleGuideIconRunsThePagesScriptAndShowsOnlyThere() {
        String saleGuide = UrlConfig.saleGuideUrl + "?user=1&shopcode=A001";
        WebViewWithIconActivity web = open(WebViewWithIconActivity.class, saleGuide, "销售指引", R.mipmap.seven);
        load(web.getWebView(), saleGuide);
        // After the sale guide page loads, item 2 is visible with the given icon, and clicking it
        // runs getshouyinlist.
        assertTrue(web.getToolbar().getMenu().findItem(2).isVisible());
        assertTrue(rightIconShown(web));
        shadowOf(web).clickMenuItem(2);
        assertEquals("javascript:getshouyinlist()", lastScript(web.getWebView()));

        load(web.getWebView(), PAGE);
        // Loading any other page hides the item again.
        assertFalse(web.getToolbar().getMenu().findItem(2).isVisible());
    }

    @Test
    public void mallTabOpensOtherSitesOutsideStepsBackOncePerKeyAndIgnoresAPageFinishingAfterIt() {
        HomeActivity home = login("13800001001", "123456");
        MallFragment mall = openMall(home);
        WebView webView = mall.getWebView();
        android.webkit.WebViewClient client = shadowOf(system(webView)).getWebViewClient();
        // Pages of the same site load in the mall's WebView, while another site is taken over and
        // opened with ACTION_VIEW.
        assertFalse(client.shouldOverrideUrlLoading(system(webView), "https://shop.example/sjs/goods.html?id=12"));
        // another site is not given the page's bridge: it opens in the browser
        assertTrue(client.shouldOverrideUrlLoading(system(webView), "https://other.example/"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/", browser.getDataString());

        visit(webView, MALL, "分销中心");
        visit(webView, "https://shop.example/sjs/goods.html?id=12", "商品详情");
        visit(webView, "https://shop.example/sjs/goods.html?id=13", "商品详情");
        // The WebView must hold focus to receive the key events.
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A back key's down and up events together must go back exactly once.
        assertEquals(1, shadowOf(system(webView)).getGoBackInvocations());

        // The fragment is removed before a late page finish, so the test passes only if that
        // callback, arriving after removal, throws nothing.
        home.getSupportFragmentManager().beginTransaction().remove(mall).commitNow();
        client.onPageFinished(system(webView), MALL);
    }

    @Test
    public void mallTabShowsTheShopPageWithItsMenuHistoryAndFileInput() {
        HomeActivity home = login("13800001001", "123456");
        WebView webView = openMall(home).getWebView();
        // The mall tab loads the shop page, and the toolbar starts with the tab's own title.
        assertEquals(MALL, lastScript(webView));
        assertEquals("分销", home.getToolbar().getTitle());

        visit(webView, MALL, "分销中心");
        assertEquals("分销中心", home.getToolbar().getTitle());
        // On the mall's first page there is no back arrow, and the right icon runs showRightMenu.
        assertFalse(backArrowShown(home));
        shadowOf(home).clickMenuItem(2);
        assertEquals("javascript:showRightMenu()", lastScript(webView));

        visit(webView, "https://shop.example/sjs/goods.html?id=12", "商品详情");
        // A deeper page shows the back arrow and hides the right icon, and the mall's file input
        // allows one pick.
        assertTrue(backArrowShown(home));
        assertFalse(rightIconShown(home));
        Uri[][] chosen = chooseFile(webView, "image/*");
        assertEquals(1, pick(home, Activity.RESULT_OK, "/sdcard/c.webp").getMaxCount());
        assertArrayEquals(new Uri[]{Uri.fromFile(new File("/sdcard/c.webp"))}, chosen[0]);

        home.onBackPressed();
        // Going back to the mall page restores its title and its right icon.
        load(webView, MALL);
        assertEquals("分销中心", home.getToolbar().getTitle());
        assertTrue(rightIconShown(home));
    }
}
