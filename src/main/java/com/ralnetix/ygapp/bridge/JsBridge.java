/*
 * Exposes native features to page scripts in a WebView: the user profile as JSON, saving images,
 * sharing, scanning, launching pages through the share helper, and toolbar changes in the hosting
 * activity. Each @JavascriptInterface method reads from the local database, calls the activity's
 * share helper, or starts activities on the activity it was given. Methods that change views post
 * that work to the UI thread with runOnUiThread; the rest run on whichever thread the bridge calls
 * them on. destroy() drops both references, so the bridge no longer holds the activity or the
 * view.
 */
package com.ralnetix.ygapp.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.c.staff.StaffInfo;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;
import com.ralnetix.ygapp.ui.activity.ScanActivity;
import com.ralnetix.ygapp.util.BitmapUtils;
import com.ralnetix.ygapp.util.ImagePickerUtils;
import com.ralnetix.ygapp.util.share.WXShare;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * The hosting activity. It supplies the share helper and toolbar controls, and it receives
     * results and finish calls.
     */
    private BaseActivity activity;
    /**
     * The page's view, used to call back into the page script when the right menu is clicked.
     */
    private WebView webView;

    public JsBridge(BaseActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public String getUserInfo() {
        List<User> users = BaseApplication.getDaoSession().getUserDao().loadAll();
        List<UserExtraInfo> userExtraInfos = BaseApplication.getDaoSession().getUserExtraInfoDao().loadAll();
        StaffInfo staffInfo = new StaffInfo();
        if (users != null && users.size() > 0) {
            User user = users.get(0);
            // The stored ulid string must be numeric; otherwise Integer.parseInt throws
            // NumberFormatException and the call fails.
            staffInfo.setEeid(Integer.parseInt(user.getUlid()));
            staffInfo.setMemid(Long.toString(user.getId()));
            staffInfo.setEecode(user.getUcode());
            staffInfo.setName(user.getName());
            staffInfo.setOrgcode(user.getOrgcode());
            staffInfo.setOrgid(user.getOrgid());
        }
        if (userExtraInfos != null && userExtraInfos.size() > 0) {
            UserExtraInfo userExtraInfo = userExtraInfos.get(0);
            staffInfo.setNickname(userExtraInfo.getNickname());
            staffInfo.setTcdesc(userExtraInfo.getTcdesc());
            staffInfo.setWorkYear(userExtraInfo.getWorkyear());
            staffInfo.setPhotopathid(userExtraInfo.getPhotopathid());
            staffInfo.setPhotopath(userExtraInfo.getPhotopath());
            staffInfo.setShopname(userExtraInfo.getShopname());
            staffInfo.setMobile(userExtraInfo.getMobile());
            staffInfo.setTag(userExtraInfo.getTag());

        }
        Gson gson = new Gson();
        String result = gson.toJson(staffInfo, StaffInfo.class);
        Log.d("UserInfo:", result);
        return result;
    }

    @JavascriptInterface
    public void getUserWxid() {

        // Returns nothing to the page; it only calls the share helper's launchEePage.
        activity.getWxShare().launchEePage();
    }

    @JavascriptInterface
    public boolean saveBase64ToPhoto(String base64) {
        return ImagePickerUtils.saveBase64Image(activity, base64);
    }

    @JavascriptInterface
    public boolean saveImgUrlToPhoto(final String imgUrl) {
        Log.d("JsInterface", "imgUrl:" + imgUrl);
        try {
            // Glide's get() blocks the calling thread until the image is fetched and decoded at
            // full size, so the page's call waits for the whole download.
            Bitmap bitmap = Glide
                    .with(activity)
                    .load(imgUrl)
                    .asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            return ImagePickerUtils.saveBitmapToGallery(activity, bitmap);

        } catch (InterruptedException e) {
            Log.d("JsInterface", "InterruptedException:" + e.getMessage());
            e.printStackTrace();
        } catch (ExecutionException e) {
            Log.d("JsInterface", "ExecutionException:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void setBackButtonShow(final String text) {
        // setBackButtonAble changes the toolbar, so it is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setBackButtonAble(text);
            }
        });
    }

    @JavascriptInterface
    public void setRightMenuSetting(String isShow) {
        // "0" shows the settings icon and makes its click call the page's showRightMenu()
        // function. Any other value, null included, removes both the icon and the click listener.
        if ("0".equals(isShow)) {
            activity.setRightIcon(activity.getResources().getDrawable(R.mipmap.setting));
            activity.setRightIconSetting(true);
            activity.setRightMenuClickListener(new BaseActivity.RightMenuClickListener() {
                @Override
                public void onClick() {
                    webView.loadUrl("javascript:showRightMenu()");

                }
            });

        } else {
            activity.setRightIcon(null);
            activity.setRightIconSetting(true);
            activity.setRightMenuClickListener(null);
        }

        // Asks the activity to rebuild its options menu so the new icon and listener take effect.
        activity.supportInvalidateOptionsMenu();

    }

    @JavascriptInterface
    public void setTagsData(String msg) {
        // Hands msg back to the activity that started the host, as the "workYear" result extra.
        // The host is then closed, so the caller gets the value in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("workYear", msg);
        activity.setResult(BaseActivity.RESULT_OK, intent);
        activity.finish();

    }

    /**
     * js调用微信分享
     *
     * @param flag        分享标志
     * @param url         跳转链接
     * @param title       标题
     * @param description 描述
     * @param imgUrl      图片链接
     */
    @JavascriptInterface
    public void share2WX(final int flag, final String url, final String title, final String description, final String imgUrl) {
        // Starts the Glide load from the UI thread. When the bitmap arrives the page is shared
        // with it; a null bitmap is only logged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("JsInterface", "share2WX");
                Log.d("JsInterface", imgUrl);
                final WXShare wxShare = activity.getWxShare();
                Glide.with(activity).load(imgUrl).asBitmap().into(new SimpleTarget() {
                    public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                        if (bitmap == null) {
                            Log.d("share2WX img is null", "load fail");
                        } else {
                            wxShare.shareWebpage(flag, activity, url, title, description, bitmap);
                        }
                    }

                    // The raw SimpleTarget receives an untyped resource, which this override casts
                    // to Bitmap and passes on.
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation anim) {
                        onBitmapReady((Bitmap) resource, anim);
                    }
                });

            }
        });

    }


    @JavascriptInterface
    public void share2WX(String shareData) throws JSONException {
        // Expects the keys flag, url, title, descroption and imgUrl. A missing key or bad JSON
        // throws JSONException before any sharing starts.
        JSONObject jsonObject = new JSONObject(shareData);
        int flag = jsonObject.getInt("flag");
        String url = jsonObject.getString("url");
        String title = jsonObject.getString("title");
        String description = jsonObject.getString("descroption");
        String imgUrl = jsonObject.getString("imgUrl");
        share2WX(flag, url, title, description, imgUrl);
        Log.d("JsInterface", "url: " + url);

    }

    /**
     * js调用微信分享图片，图片以base64传入
     */
    @JavascriptInterface
    public boolean shareImg2WXWithBase64(String shareData) throws JSONException {
        JSONObject jsonObject = new JSONObject(shareData);
        int flag = jsonObject.getInt("flag");
        String imgUrl = jsonObject.getString("imgUrl");
        // Here imgUrl holds base64 image data, not an address. It is decoded to a bitmap and
        // shared as an image.
        Bitmap bitmap = BitmapUtils.decodeBase64(imgUrl);
        return activity.getWxShare().shareImage(flag, activity, bitmap);
    }

    @JavascriptInterface
    public void toScan(String scanType) {
        Intent scanIntent = new Intent(activity, ScanActivity.class);
        scanIntent.putExtra("scanType", scanType);
        // Request code 6 lets the host's onActivityResult tell this scan apart from
        // toScanForMember (4) and toScanForOrder (3). The scanType string is passed on to
        // ScanActivity unchanged.
        activity.startActivityForResult(scanIntent, 6);
    }


    @JavascriptInterface
    public void toScanForMember() {
        Intent scanIntent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(scanIntent, 4);
    }

    @JavascriptInterface
    public void toScanForOrder() {
        Intent scanIntent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(scanIntent, 3);
    }

    @JavascriptInterface
    public void toVideoWxapp(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // A missing "path" throws JSONException, and nothing is launched.
        String path = jsonObject.getString("path");
        activity.getWxShare().launchMiniProgram(path);

    }

    @JavascriptInterface
    public void toZpDetail(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        // worksid must be an integer in the JSON; getInt throws JSONException otherwise.
        int worksid = jsonObject.getInt("worksid");
        activity.getWxShare().openWorksDetail(worksid);


    }

    /**
     * Does nothing once destroy() has cleared the activity. Otherwise it drops the view reference
     * and closes the host.
     */
    @JavascriptInterface
    public void close() {
        if (activity != null) {
            webView = null;
            activity.finish();
        }

    }

    /**
     * After this call, close() does nothing because the activity is null.
     */
    public void destroy() {
        webView = null;
        activity = null;
    }
}
