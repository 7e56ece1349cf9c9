/*
 * Hosts four tab pages (home, mall, messages, profile) under a bottom navigation bar, keeps the
 * selected tab across recreation, and asks the server for a newer app version on every creation.
 * The indexes of the fragments list match the bar's positions and currentTab indexes into it.
 * onBackPressed and onActivityResult rely on index 1 being the mall page. A successful version
 * check fills update and may show a dialog whose buttons call downloadOrInstall. That method
 * installs a file already at apkPath, or starts a DownloadTask whose onDownloadFinished callback
 * installs it. Back never finishes this activity: unless the mall web page can go back, it moves
 * the task behind the home screen.
 */
package com.ralnetix.ygapp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.tencent.smtt.sdk.WebView;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.base.BaseTransparentFragmentActivity;
import com.ralnetix.ygapp.enity.Update;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.fragment.HomeFragment;
import com.ralnetix.ygapp.ui.fragment.MallFragment;
import com.ralnetix.ygapp.ui.fragment.MessageFragment;
import com.ralnetix.ygapp.ui.fragment.MyFragment;
import com.ralnetix.ygapp.util.DownloadTask;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.UpdateUtil;
import com.ralnetix.ygapp.view.DivBottomNavigationView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends BaseTransparentFragmentActivity implements
        BottomNavigationBar.OnTabSelectedListener, DownloadTask.DownloadCallback {

    /**
     * Index of the visible tab into fragments; saved under "index" in onSaveInstanceState and read
     * back in onCreate.
     */
    private int currentTab = 0;
    private ArrayList<BaseFragment> fragments;
    /**
     * Set only when the version check succeeds; the dialog, downloadOrInstall and
     * onDownloadFinished all read it afterwards.
     */
    private Update update;
    /**
     * Filled in onCreate from UpdateUtil.apkFile; used both as the download target and to test
     * whether a download already exists.
     */
    private String apkPath;

    /**
     * Reuses a page the FragmentManager re-created under its tag, or else builds a new one through
     * its no-argument constructor. If reflection throws, the stack trace is printed and nothing is
     * appended for that page.
     */
    private void addFragment(BaseFragment current, Class<?> fragmentClass) {
        if (current == null)
            try {
                current = (BaseFragment) fragmentClass.newInstance();
                fragments.add(current);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        else
            fragments.add(current);
    }

    @Override
    public void onNavigationBack() {
        onBackPressed();
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    public int getFragmentContentId() {
        return R.id.fragmentContent;
    }

    @Override
    public void onDownloadFinished() {
        // DownloadTask callback; installs using the key of the update whose dialog started the
        // download.
        UpdateUtil.install(this, true, update.getKey());
    }

    @Override
    public void onBackPressed() {
        // Tab 1 is the mall page, so back first walks through its web history; the activity only
        // goes to the background once the page cannot go back any further.
        if (currentTab == 1) {
            WebView webView = ((MallFragment) fragments.get(currentTab)).getWebView();
            if (webView.canGoBack()) {
                Log.d(tag, "webView go Back");
                webView.goBack();
                return;
            }
        }
        // Starting the launcher as a new task hides the app instead of finishing it, so the tabs
        // and their state stay alive.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    private void getUpdate() {
        HttpRequest request = new HttpRequest<Update>();
        // Asks for the "Android" platform version, and the result is delivered through
        // ResultObserver.
        request.transformResult(SecureApiFactory.getService(this).checkVersion("Android"), HomeActivity.this)
                .subscribe(new ResultObserver<Update>() {
                    @Override
                    protected void onSuccess(Update update) {
                        HomeActivity.this.update = update;
                        try {
                            int thisVersion = getVersionCode();
                            // The server version is a string parsed as an integer and compared
                            // with versionCode. For example, "12" against 11 shows the dialog,
                            // while "11" does not. A non-numeric value throws
                            // NumberFormatException, which is caught below, so no dialog appears.
                            if (Integer.parseInt(update.getVersion()) > thisVersion) {
                                showUpdateDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Logger.error(tag, "onSuccess: " + update);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onApiError(ApiException ex) {
                        // An API error is only logged; the check runs again only on the next
                        // onCreate.
                        Logger.infoObject("onError code:" + ex.getCode() + " msg:" + ex.getDetail());
                    }
                });
    }

    private int getVersionCode() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionCode;
    }

    private void showUpdateDialog() {
        // 版本升级
        String remark = String.format("安装包大小：%s\n更新内容：\n%s",
                update.getFlowsize(), update.getContent());
        // The dialog cannot be cancelled by back or an outside touch, so only its buttons close
        // it.
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        AlertDialog ad = adb.create();
        ad.setTitle("应用更新");
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        // 设置显示向导区域的可滚动文本框
        float dimension = getResources().getDisplayMetrics().density;
        TextView tv = new TextView(this);
        tv.setMovementMethod(new ScrollingMovementMethod());// 滚动
        tv.setVerticalScrollBarEnabled(true);
        tv.setTextSize(14);
        tv.setMaxHeight((int) (250 * dimension));
        ad.setView(tv, (int) (25 * dimension), (int) (15 * dimension),
                (int) (25 * dimension), 0);
        /**
         * updateFlag Y:强制升级
         */
        final boolean updateFlag = update.getFlag() != null && update.getFlag().equals("Y");
        // Only "Y" forces the update; a null or any other flag gives the optional form. The forced
        // form offers only the positive button, so there is no way to decline.
        if (updateFlag) {
            tv.setText("您需要更新应用才能继续使用\n" + remark);
            ad.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HomeActivity.this.downloadOrInstall();
                }
            });
        } else {
            tv.setText(remark);
            ad.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HomeActivity.this.downloadOrInstall();
                }
            });
            // The empty listener lets the dialog close; the user is asked again only after the
            // next version check.
            ad.setButton(DialogInterface.BUTTON_NEGATIVE, "以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }
        ad.show();
    }

    private void downloadOrInstall() {
        // Existence alone decides: any file already at apkPath is installed without downloading
        // again.
        File file = new File(apkPath);
        if (file.exists()) {
            UpdateUtil.install(this, true, update.getKey());
        } else {
            Logger.debug(tag, "up url: " + update.getUrl());
            // apkPath is the destination and this activity the callback, so onDownloadFinished
            // runs the install.
            new DownloadTask(this, apkPath, this).execute(new String[]{update.getUrl()});
        }
    }

    /**
     * Builds a fresh list in tab order. onCreate ignores the return value and relies on the field
     * it assigns.
     */
    private ArrayList<BaseFragment> getFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new MallFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MyFragment());
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initTransparentBar();
        DivBottomNavigationView bottomNavigationBar = (DivBottomNavigationView) findViewById(R.id.bottom_navigation_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomNavigationBar.setElevation(0f);
        }
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.icon_index, "首页").setActiveColorResource(R.color.navBottomColor))
                .addItem(new BottomNavigationItem(R.mipmap.icon_sc, "商城代理").setActiveColorResource(R.color.navBottomColor))
                .addItem(new BottomNavigationItem(R.mipmap.icon_mess, "消息公告").setActiveColorResource(R.color.navBottomColor))
                .addItem(new BottomNavigationItem(R.mipmap.icon_wode, "我的").setActiveColorResource(R.color.navBottomColor))
                .setFirstSelectedPosition(0)
                .initialise();

        bottomNavigationBar.setTabSelectedListener(this);

        // After recreation the FragmentManager has already re-created the pages, so they are
        // fetched by tag rather than added twice; any page not found is created anew.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("index", 0);
            HomeFragment savedInstanceHome = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
            MallFragment savedInstanceMall = (MallFragment) getSupportFragmentManager().findFragmentByTag("MallFragment");
            MessageFragment savedInstanceMessage = (MessageFragment) getSupportFragmentManager().findFragmentByTag("MessageFragment");
            MyFragment savedInstanceProfile = (MyFragment) getSupportFragmentManager().findFragmentByTag("MyFragment");
            fragments = new ArrayList<>();
            addFragment(savedInstanceHome, HomeFragment.class);
            addFragment(savedInstanceMall, MallFragment.class);
            addFragment(savedInstanceMessage, MessageFragment.class);
            addFragment(savedInstanceProfile, MyFragment.class);
            //hide all first
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            hideAllFragments(trans);
            showFragment(fragments.get(currentTab));
        } else {
            // 初始化默认需要显示的Fragment
            getFragments();
        }
        // The saved tab (the first on a fresh start) is shown and selected in the bar, so it
        // matches currentTab.
        showFragment(fragments.get(currentTab));
        // The false argument keeps onTabSelected from firing, since the fragment was already shown
        // just above.
        bottomNavigationBar.selectTab(currentTab, false);
        // The external cache, or the internal one when external storage is unavailable.
        apkPath = UpdateUtil.apkFile(this).getPath();
        Logger.error(tag, "path: " + apkPath);
        // Runs on every creation, including recreation after a configuration change, so the dialog
        // can appear again.
        getUpdate();
    }


    @Override
    public void onTabSelected(int position) {
        // Positions past the end of the list are ignored, for example when a page could not be
        // created on restore.
        if (fragments != null && position < fragments.size()) {
            currentTab = position;
            BaseFragment to = fragments.get(position);
            showFragment(to);
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            fragments.size();
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as currentTab in onCreate when the activity is recreated.
        outState.putInt("index", currentTab);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mall page's file input starts the picker from this activity; the answer is the page's.
        fragments.get(1).onActivityResult(requestCode, resultCode, data);
    }

}
