/*
 * A web-view screen whose toolbar icon runs a function of the loaded page, and which shows menu
 * group 0 only while the current URL contains "mf/saleguide/getView".
 */
package com.ralnetix.ygapp.ui.activity.h5;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.util.share.WXShare;

/**
 * 右上角带图标的WebView
 */
public class WebViewWithIconActivity extends BaseWebViewActivity {

    @Override
    public void onToolbarItemSelected(int itemId) {
        // The item id is ignored, so any toolbar item calls the page's own getshouyinlist
        // JavaScript function.
        getWebView().loadUrl("javascript:getshouyinlist()");
    }


    @Override
    protected void onShareResult(WXShare.Response resp) {
        // Only delegates to the base class.
        super.onShareResult(resp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class.
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onPageFinished(WebView view, String url) {
        // A substring match, so any URL containing this path shows the group and every other URL
        // hides it; nothing happens while the inherited menu is null or empty.
        if (url.contains("mf/saleguide/getView")) {
            if (menu != null && menu.size() > 0) {
                menu.setGroupVisible(0, true);
            }
        } else {
            if (menu != null && menu.size() > 0) {
                menu.setGroupVisible(0, false);
            }
        }
    }

}
