/*
 * Shows a web page from the intent's url in a com.tencent.smtt WebView and connects it to native
 * features. onCreate reads the extras, sets the layout and calls initWebView, which applies the
 * settings, attaches the chrome and view clients, loads the url and registers a JsBridge as
 * nativeMethodObj. Titles received for each page are cached so that going back restores them. File
 * inputs keep their callbacks until onActivityResult answers them with picked media, and scan
 * results are pushed back into the page as JavaScript calls. Back steps through the web history
 * first and only then releases the bridge and leaves.
 */
package com.ralnetix.ygapp.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.bridge.LayoutAdjuster;
import com.ralnetix.ygapp.util.ImagePickerUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5页面展示
 */
public class BaseWebViewActivity extends BaseTintActivity {
    private static final String TAG = "BaseWebViewActivity";
    @BindView(R.id.webView)
    WebView mContentWv;

    @BindView(R.id.flContainer)
    FrameLayout mflContainer;

    private JsBridge jsBridge;

    private String url;
    private String title;
    private int menuIcon;

    /**
     * Held from a file-chooser request until onActivityResult answers it: uploadMessage is for the
     * single-Uri path used below API 21, and uploadMessageArray is for the array path on API 21
     * and up.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Set by onPageStarted and onPageFinished to log how long each page took to load.
     */
    private Long pageStartTime,pageFinishTime;

    /**
     * Maps a page URL without its #fragment to the last title received for it, so onPageStarted
     * can show that title before the page sends it again.
     */
    private Map<String, String> urlTitleMap = new HashMap<>();

    private void readIntentExtras() {
        // This must run before initWebView, which loads the url read here. A missing menuIcon
        // extra gives 0.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        menuIcon = getIntent().getIntExtra("menuIcon", 0);

        toolbar.setTitle(title);
    }

    private void initWebViewSettings() {
        Log.d(TAG, "initWebViewSetting");
        WebSettings webSettings = mContentWv.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);


        // The cache folder is created one level deep under the external cache directory.
        String cacheDirPath = getExternalCacheDir().getPath() + "/webcache";
        File file = new File(cacheDirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        Log.d(TAG, "cacheDirPath: " + cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);
        // 1024 × 1024 × 10 = 10,485,760 bytes.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10L);//10M
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public int getDefaultRightIcon() {
        return menuIcon;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    public WebView getWebView() {
        return mContentWv;
    }

    protected void initWebView() {
        initWebViewSettings();
        mContentWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // A full-screen view from the page, such as a playing video, takes the place of
                // the WebView inside mflContainer until onHideCustomView reverses the swap and
                // removes it.
                mContentWv.setVisibility(View.GONE);
                mflContainer.setVisibility(View.VISIBLE);
                mflContainer.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Log.i(TAG, "onReceivedTitle: " + title);
                String url = webView.getUrl().replaceAll("\\#(.*)?", "");
                urlTitleMap.put(url, title);
                toolbar.setTitle(title);

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                openChooser(valueCallback);
            }

            @Override
            public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() == com.tencent.smtt.export.external.interfaces.ConsoleMessage.MessageLevel.ERROR) {
                    // 控制台错误暂不处理
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // valueCallback 是用来存储图片资源的，return true 表示已经消耗好这个动作，不需要系统强制通知再次动作
                Log.d(TAG, "onShowFileChooser");
                // The callback is stored before the picker opens so onActivityResult can answer
                // it. Only the first accept type is read: one containing video opens the picker in
                // a video setup, anything else opens it in an image setup, and with no accept
                // types no picker opens at all. Returning true tells the WebView that the request
                // is handled here.
                uploadMessageArray = filePathCallback;
                String[] chosenFile = fileChooserParams.getAcceptTypes();
                if (chosenFile != null && chosenFile.length > 0) {
                    String choseParams = chosenFile[0];
                    Log.d(TAG, "onShowFileChooser choseParams: " + choseParams);
                    if (choseParams.contains("video")) {
                        ImagePickerUtils.openPicker(BaseWebViewActivity.this, 2, 1, 0);
                    } else {
                        ImagePickerUtils.openPicker(BaseWebViewActivity.this, 2, 9, 1);
                    }
                }
                return true;

            }

            /**
             * 打开文件选择器
             */
            public void openChooser(ValueCallback<Uri> callback) {
                Log.d(TAG, "openFileChooser");
                uploadMessage = callback;
                ImagePickerUtils.openPicker(BaseWebViewActivity.this, 2, 1, 1);
            }

            @Override
            public void onHideCustomView() {
                mContentWv.setVisibility(View.VISIBLE);
                mflContainer.setVisibility(View.GONE);
                mflContainer.removeAllViews();

                super.onHideCustomView();
            }
        });

        mContentWv.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Log.d(TAG, "onReceivedErrorCode:" + errorCode);
                Log.d(TAG, "onReceivedDescription:" + description);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest request,
                    com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                super.onReceivedError(webView, request, error);
                Log.d(TAG, "onReceivedErrorCode:" + error.getErrorCode());
                Log.d(TAG, "onReceivedDescription:" + error.getDescription());
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
                super.onPageStarted(webView, s, favicon);
                // Network images stay blocked until onPageFinished lifts the block, so page text
                // can show first.
                mContentWv.getSettings().setBlockNetworkImage(true);
                pageStartTime = System.currentTimeMillis();

                // Strips the fragment the same way onReceivedTitle does, so a cached title appears
                // at once, for example when going back to a page seen before.
                String url = s.replaceAll("\\#(.*)?", "");
                String title = urlTitleMap.get(url);
                if (!TextUtils.isEmpty(title)) toolbar.setTitle(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading:" + url);
                // tel: links open the dialer with the number filled in, instead of loading in the
                // WebView.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("http") && !Uri.parse(BaseWebViewActivity.this.url).getHost().equals(Uri.parse(url).getHost())) {
                    // Links to other sites open outside, away from the page's bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // The subclass hook runs before the load is timed and before images are unblocked.
                BaseWebViewActivity.this.onPageFinished(webView, s);
                Log.d(TAG, "onPageFinished");
                pageFinishTime = System.currentTimeMillis();
                super.onPageFinished(webView, s);

                Long paseLoadTime = pageFinishTime - pageStartTime;
                mContentWv.getSettings().setBlockNetworkImage(false);
                Log.d(TAG, " PageLoadTime : " + paseLoadTime);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }
        });

        mContentWv.loadUrl(url);

        jsBridge = new JsBridge(this, mContentWv);
        // Page scripts reach the bridge under the name nativeMethodObj.
        mContentWv.addJavascriptInterface(jsBridge, "nativeMethodObj");

        // 返回键优先在网页内后退
        mContentWv.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The Back key first steps through the page history, so it only reaches the
                // activity when there is nothing left to go back to.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && mContentWv.canGoBack()) {
                    Log.d(TAG, "webView go Back");
                    mContentWv.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empty hook for subclasses, called on every finished page load.
     */
    protected void onPageFinished(WebView webView, String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "requestCode: " + requestCode);
        Log.d(TAG, "resultCode: " + resultCode);
        // Request code 2 carries picked media. On success, only the first path is sent below API
        // 21, while on API 21 and up every picked path becomes one Uri. On cancel, null is sent so
        // the page's file input is released. Both callbacks are then cleared for the next request.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                List<BaseMedia> medias = com.bilibili.boxing.Boxing.getResult(intent);
                String fileUrl = medias.get(0).getPath();
                Log.d("onActivityResult:", "onActivityResult" + fileUrl);

                Uri result = Uri.fromFile(new File(fileUrl));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    uploadMessage.onReceiveValue(result);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] uris = new Uri[medias.size()];
                    for (int i = 0; i < medias.size(); i++) {
                        uris[i] = Uri.fromFile(new File(medias.get(i).getPath()));
                    }
                    uploadMessageArray.onReceiveValue(uris);
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                    uploadMessage.onReceiveValue(null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uploadMessageArray.onReceiveValue(null);
                }
            }
            uploadMessage = null;
            uploadMessageArray = null;
        } else {
            // Other request codes carry a scanResult extra; with no intent or no result, nothing
            // happens.
            String result = intent == null ? null : intent.getStringExtra("scanResult");
            if (result == null) return;
            if (requestCode == 3) {
                // JSONObject.quote turns the result into a JavaScript string literal and escapes
                // quotes, so a result like ab"c is passed as "ab\"c".
                getWebView().loadUrl("javascript:findYycode(" + JSONObject.quote(result) + ")");
            } else if (requestCode == 4) {
                getWebView().loadUrl("javascript:findCmcode(" + JSONObject.quote(result) + ")");
            } else if (requestCode == 6) {
                String type = intent.getStringExtra("scanType");
                try {
                    JSONObject scan = new JSONObject();
                    scan.put("type", type);
                    scan.put("result", result);
                    // The object is turned into a string and then quoted, so scanResult receives a
                    // JSON string such as "{\"type\":\"t\",\"result\":\"r\"}", not an object.
                    getWebView().loadUrl("javascript:scanResult(" + JSONObject.quote(scan.toString()) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        onNavigationBack();
    }

    @Override
    public void onNavigationBack() {
        // Toolbar back and the Back button both land here. The web history is used up first, and
        // only then are the share registration and the bridge released and the parent's back
        // action run.
        if (mContentWv.canGoBack()) {
            Log.d(TAG, "webView go Back");
            mContentWv.goBack();
        } else {
            wxShare.unregister();
            if (jsBridge != null) jsBridge.destroy();
            super.onNavigationBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the extras supply the url, the layout supplies mContentWv and
        // mflContainer, and only after both can initWebView use them.
        super.onCreate(savedInstanceState);

        readIntentExtras();
        requestAppPermissions();

        this.setContentView(R.layout.activity_h5);

        this.initWebView();

        LayoutAdjuster.assistActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The bridge is released before the WebView it is attached to, and the WebView field is
        // then set to null.
        if (jsBridge != null) jsBridge.destroy();
        if (mContentWv != null) {
            mContentWv.destroy();
            mContentWv = null;
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the WebView's history in outState alongside the activity state.
        mContentWv.saveState(outState);
    }

}
