/*
 * Hosts the web page at homeUrl in a WebView inside HomeActivity and connects the page to native
 * features. setupWebView applies the settings, installs the chrome and page clients, loads the
 * page and exposes a JsBridge. Each page load updates the activity title from a per-URL title
 * cache and rebuilds the toolbar's right menu. File inputs on the page open a media picker, and
 * its result comes back through onActivityResult into the stored upload callback. WeChat share
 * results from the activity's WXShare either show a toast or call the page's authBack function.
 */
package com.ralnetix.ygapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.base.FragmentHost;
import com.ralnetix.ygapp.bridge.JsBridge;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.util.ImagePickerUtils;
import com.ralnetix.ygapp.util.share.ShareCallback;
import com.ralnetix.ygapp.util.share.WXShare;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallFragment extends BaseFragment {


    /**
     * Start page; its host also decides which links stay inside the WebView in
     * shouldOverrideUrlLoading.
     */
    private final String homeUrl = "https://shop.example/sjs/fxzx.html";
    @BindView(R.id.webView)
    WebView mContentWv;

    /**
     * Page titles keyed by URL with any fragment after '#' removed. They are filled in
     * onReceivedTitle and read in onPageStarted, so a revisited page shows its title before the
     * new title arrives.
     */
    private Map<String, String> pageTitles = new HashMap<>();
    /**
     * Callback of the older single-file chooser path. It is answered in onActivityResult on
     * versions below Lollipop and then set to null.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Callback from onShowFileChooser. It is answered with a one-element array, or null on cancel,
     * on Lollipop and later, and then set to null.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    private WXShare wxShare;
    private JsBridge nativeJsInterface;

    public MallFragment() {
    }


    /**
     * Turns on JavaScript and DOM storage and disables HTTP caching for loads. It also points the
     * app cache at a webcache folder capped at 10 * 1024 * 1024 = 10485760 bytes.
     */
    private void initWebViewSettings() {
        Log.d(logTag, "initWebViewSetting");
        WebSettings webSettings = mContentWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        // Cache path on external storage; getExternalCacheDir is null when it is unavailable, and
        // the internal cache is used then.
        File cacheDir = getActivity().getExternalCacheDir() != null ? getActivity().getExternalCacheDir() : getActivity().getCacheDir();
        String cacheDirPath = cacheDir.getPath().toString() + "/webcache";
        File appCacheDir = new File(cacheDirPath);
        if (!appCacheDir.exists()) {
            appCacheDir.mkdir();
        }
        Log.d(logTag, "cacheDirPath: " + cacheDirPath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheMaxSize(10 * 1024 * 1024L);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected void initViews() {
        // Runs once the view is bound, so mContentWv is set; setRightMenu gives the toolbar its
        // first state before any page finishes.
        setupWebView();
        setRightMenu();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "分销";
    }

    @Override
    public boolean isNavigationEnabled() {
        // True while the WebView has history to go back to, so the host can route back navigation
        // into the page.
        return mContentWv != null && mContentWv.canGoBack();
    }

    public WebView getWebView() {
        return mContentWv;
    }

    protected void setupWebView() {
        initWebViewSettings();
        mContentWv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // The three-argument chooser entry ignores the accept type and capture hints and
                // takes the same path as the one-argument form.
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                             WebChromeClient.FileChooserParams fileChooserParams) {
                Log.d(logTag, "onShowFileChooser");

                uploadCallbackArray = filePathCallback;
                String[] choseParams = fileChooserParams.getAcceptTypes();

                if (choseParams != null && choseParams.length > 0) {
                    String firstChoseParams = choseParams[0];
                    Log.d(logTag, "onShowFileChooser choseParams: " + firstChoseParams);

                    // The picker's last argument is 0 when the first accept type mentions video
                    // and 1 otherwise.
                    if (firstChoseParams.contains("video")) {
                        ImagePickerUtils.openPicker(getActivity(), 2, 1, 0);
                    } else {
                        ImagePickerUtils.openPicker(getActivity(), 2, 1, 1);
                    }
                }
                // Returning true claims the request, so the WebView waits for the stored callback
                // rather than its own chooser; when no accept types are given, no picker opens.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                Log.d(logTag, "openFileChooser");
                uploadCallback = valueCallback;
                ImagePickerUtils.openPicker(getActivity(), 2, 1, 1);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i(logTag, "onReceivedTitle: " + title);

                String url = view.getUrl();

                String newUrl = url.replaceAll("\\#(.*)?", "");
                pageTitles.put(newUrl, title);

                ((FragmentHost) activity).setTilteByFragment(title);
            }

            @Override
            public boolean onConsoleMessage(com.tencent.smtt.export.external.interfaces.ConsoleMessage consoleMessage) {
                Log.i(logTag, "onConsoleMessage: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        mContentWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Network images stay blocked from page start until onPageFinished, so text and
                // layout load first.
                mContentWv.getSettings().setBlockNetworkImage(true);

                //移除hash
                String newUrl = url.replaceAll("\\#(.*)?", "");
                String cachedTitle = pageTitles.get(newUrl);

                // A cached title is shown at once; a missing or empty one leaves the current title
                // until onReceivedTitle fires.
                if(! TextUtils.isEmpty(cachedTitle)) {
                    ((FragmentHost) activity).setTilteByFragment(cachedTitle);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d(logTag, "onReceivedErrorCode:" + errorCode);
                Log.d(logTag, "onReceivedDescription:" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);

            }


            @Override
            public void onReceivedError(WebView view, com.tencent.smtt.export.external.interfaces.WebResourceRequest request,
                          com.tencent.smtt.export.external.interfaces.WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d(logTag, "onReceivedErrorCode:" + error.getErrorCode());
                Log.d(logTag, "onReceivedDescription:" + error.getDescription());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(logTag, "shouldOverrideUrlLoading:" + url);

                // Dial links open the phone dialer instead of loading in the WebView; returning
                // true stops the load. Links to other sites open outside, away from the bridge.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("http") && !Uri.parse(homeUrl).getHost().equals(Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }

                // False lets the WebView load the URL itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                Log.d(logTag, "onPageFinished");
                super.onPageFinished(webView, url);
                // Images are released once loading ends, and the right menu is rebuilt because
                // canGoBack may have changed with this navigation.
                mContentWv.getSettings().setBlockNetworkImage(false);
                setRightMenu();
            }
        });
        // h5地址加载
        mContentWv.loadUrl(homeUrl);
        nativeJsInterface = new JsBridge((HomeActivity) getActivity(), mContentWv);
        // Page scripts reach the bridge as the global object nativeMethodObj; the bridge is
        // released in onDestroyView.
        mContentWv.addJavascriptInterface(nativeJsInterface, "nativeMethodObj");
        mContentWv.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back presses walk the WebView history first, consuming only the down event.
                // Returning false when there is no history lets the activity handle back.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN && mContentWv.canGoBack()) {
                    Log.d(logTag, "webView go Back");
                    mContentWv.goBack();
                    return true;
                }
                return false;
            }

        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The WXShare instance belongs to HomeActivity; this fragment registers it and installs
        // its own callback, in which cancel and error do nothing.
        wxShare = ((HomeActivity) getActivity()).getWxShare();
        wxShare.register();
        wxShare.setCallback(new ShareCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(WXShare.Response response) {

                if (response.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    // A mini-program launch result passes its ext message to the page's authBack
                    // function, escaped into a quoted JS string so quotes and backslashes in it
                    // stay part of the text.
                    getWebView().loadUrl("javascript:authBack(" + toJsStringLiteral(response.getExtMsg()) + ")");

                } else {
                    Toast.makeText(getContext(), "分享成功", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads the hex to four digits; a char never exceeds 0xFFFF, so at most four digits
                // come out.
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('\'').toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(logTag, "requestCode: " + requestCode);
        Log.d(logTag, "resultCode: " + resultCode);

        // Only request code 2 is handled. On success the first selected media path becomes a file
        // Uri; on cancel or failure null is sent, which tells the page no file was chosen.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                List<BaseMedia> mediaSelectedList = com.bilibili.boxing.Boxing.getResult(data);
                String path = mediaSelectedList.get(0).getPath();
                Log.d("onActivityResult:", "onActivityResult" + path);
                Uri result = Uri.fromFile(new File(path));

                // The callback used matches the API level: the single-Uri form below Lollipop, the
                // array form from Lollipop on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    uploadCallback.onReceiveValue(result);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uploadCallbackArray.onReceiveValue(new Uri[]{result});
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    uploadCallback.onReceiveValue(null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uploadCallbackArray.onReceiveValue(null);
                }
            }
            // Both callbacks are cleared so a later result cannot answer a chooser request that
            // has already ended.
            uploadCallback = null;
            uploadCallbackArray = null;
        }
    }

    @Override
    public void onDestroyView() {

        // Releases the bridge and the WebView before the view is torn down.
        nativeJsInterface.destroy();
        mContentWv.destroy();
        super.onDestroyView();
    }

    /**
     * Called from initViews and every onPageFinished. At a page with no back history, the right
     * icon is the settings image and tapping it runs the page's showRightMenu. Deeper pages get no
     * icon and no listener.
     */
    public void setRightMenu() {
        // A page can finish after the fragment has left its activity; there is no menu to set then.
        if (getActivity() == null) {
            return;
        }
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((HomeActivity) getActivity()).setBackButtonAble(mContentWv.canGoBack() ? "0" : "1");
                if (!mContentWv.canGoBack()) {
                    Log.d("setRightMenu", " noCanGoBack");
                    ((HomeActivity) getActivity()).setRightIcon(getActivity().getResources().getDrawable(R.mipmap.setting));
                    ((HomeActivity) getActivity()).setRightIconSetting(true);
                    ((HomeActivity) getActivity()).setRightMenuClickListener(new BaseActivity.RightMenuClickListener() {
                        @Override
                        public void onClick() {
                            mContentWv.loadUrl("javascript:showRightMenu()");//执行js方法
                        }
                    });
                } else {
                    Log.d("setRightMenu", " CanGoBack");
                    ((HomeActivity) getActivity()).setRightIcon(null);
                    ((HomeActivity) getActivity()).setRightIconSetting(true);
                    ((HomeActivity) getActivity()).setRightMenuClickListener(null);
                }
                ((HomeActivity) MallFragment.this.getActivity()).supportInvalidateOptionsMenu();
            }
        });

    }


}
