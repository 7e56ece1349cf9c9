/*
 * Base activity for the app's pages: onCreate builds a centred toolbar and an empty FrameLayout
 * root, and the overridden setContentView inflates the page layout into that root and lays the
 * toolbar over it. Each instance is pushed onto ActivityStack in onCreate and removed in
 * onDestroy. The WeChat share helper is created in onCreate, registered in onStart and
 * unregistered in onDestroy. The right-hand menu icon comes from rightIcon, rightIconSetting and
 * rightMenuClickListener, read when the options menu is built and when an item is tapped.
 * checkPrivacyPolicy shows a consent dialog until it is accepted, then asks for runtime
 * permissions.
 */
package com.ralnetix.ygapp.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.util.share.ShareCallback;
import com.ralnetix.ygapp.util.share.WXShare;
import com.ralnetix.ygapp.view.CenterToolbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.functions.Action1;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends RxAppCompatActivity implements PageConfig {

    /*页面基础布局*/
    protected FrameLayout contentFrame;
    /**
     * Set in onCreate to the concrete subclass's simple name, so it is null until then.
     */
    protected String tag;//当前页面标记
    /**
     * Created in onCreate and installed as the support action bar, so every getSupportActionBar()
     * call below works on this view.
     */
    protected CenterToolbar toolbar;
    /**
     * Holds the last menu passed to onCreateOptionsMenu; null before the system first builds the
     * options menu.
     */
    protected Menu menu;
    /**
     * When null, onCreateOptionsMenu uses the resource id from getDefaultRightIcon instead.
     */
    protected Drawable rightIcon = null;
    /**
     * When set, it takes every options-item tap in place of onToolbarItemSelected.
     */
    protected RightMenuClickListener rightMenuClickListener = null;
    /**
     * Forces the right icon to be added even on pages whose navigation is disabled.
     */
    protected boolean rightIconSetting = false;
    /**
     * 页面自定义toolbar
     */
    private View customToolbarView;
    /**
     * 微信分享
     */
    protected WXShare wxShare;

    /**
     * Built once on the first checkPrivacyPolicy call that needs it, then reused on later calls.
     */
    private Dialog privacyDialog;
    /**
     * Assigned only when the privacy dialog is first inflated; they stay null if consent was
     * already stored.
     */
    protected TextView tvCancel, tvOk, tvWord;
    /**
     * 通过反射读取系统状态栏高度，失败时返回0
     *
     * @param context 上下文
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        // Stays 0 if any reflective step below throws.
        int statusHeight = 0;

        try {
            // Reads the platform's internal dimension id by reflection, then resolves it to pixels
            // through this app's Resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());

            statusHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return statusHeight;
    }

    /**
     * 初始化微信分享及其回调
     */
    private void initWxShare() {
        // Called at the end of onCreate, so wxShare is non-null by the time onStart registers it.
        wxShare = new WXShare(this);

        wxShare.setCallback(new ShareCallback() {
            @Override
            public void onCancel() {
               Toast.makeText(getApplicationContext(),"取消分享",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(WXShare.Response response) {
                // Success is passed to the overridable onShareResult hook; cancel and error only
                // show a toast here.
                BaseActivity.this.onShareResult(response);
            }

            @Override
            public void onError(String error) {
               Toast.makeText(getApplicationContext(),"分享失败",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 设置透明状态栏
     * @param on
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // The flag is edited on a copy of the attributes, so setAttributes below is needed for the
        // window to pick up the change.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 微信分享结果
     *
     * @param resp 分享结果对象
     */
    protected void onShareResult(WXShare.Response resp) {
    }

    /**
     * 页面跳转
     *
     * @param clz 目标Activity类对象
     */
    public void launchActivity(Class<?> clz) {
        // Keeps the current page open and passes no extras.
        launchActivity(clz, false, null);
    }

    /**
     * 页面带数据跳转
     *
     * @param clz    目标Activity类对象
     * @param bundle 数据包对象
     */
    public void launchActivityWithBundle(Class<?> clz, Bundle bundle) {
        launchActivity(clz, false, bundle);
    }

    /**
     * 页面跳转的统一处理
     *
     * @param clz        目标Activity类对象
     * @param finishSelf 是否结束当前页面，true则结束，否则为false
     * @param bundle     传递数据的包对象
     */
    public void launchActivity(Class<?> clz, boolean finishSelf, Bundle bundle) {
        // Extras are copied only when a bundle is given; finishing happens after startActivity so
        // the new page is already launching.
        Intent intent = new Intent(this, clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }

    /**
     * 设置小米手机状态栏亮色的时候字体颜色
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        // Any failure, such as the MiuiWindowManager class being absent, is swallowed and reported
        // as false.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask) changes only the masked bit: passing the flag sets it
            // (dark icons), passing 0 clears it.
            extraFlagField.invoke(activity.getWindow(),dark ? darkModeFlag : 0, darkModeFlag);//只需要将第一个参数修改为0
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    protected int getActionBarHeight(Context context){

        // Resolves the theme's actionBarSize; getDimensionPixelSize returns the default 0 when the
        // theme lacks it.
        int actionBarSizeTypedArray[] = {android.R.attr.actionBarSize};
        TypedArray a = context.getTheme().obtainStyledAttributes(actionBarSizeTypedArray);
        try {
            return a.getDimensionPixelSize(0, 0);
        }finally {
            // Recycling in finally returns the TypedArray to its pool even though the value is
            // returned from inside the try.
            a.recycle();
        }

    }

    /**
     * Called from onOptionsItemSelected with the tapped item's id when no RightMenuClickListener
     * is set; empty by default.
     */
    public void onToolbarItemSelected(int itemId) {

    }

    /**
     * 设置魅族手机状态栏亮色的时候字体颜色
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public boolean setMeizuStatusBarDarkMode(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                // Reads the static flag bit and the instance meizuFlags field by reflection, sets
                // or clears that bit, then writes the attributes back. Any failure leaves result
                // false.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Setting the modified attributes back is what applies the change to the window.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 导航按钮返回时走的事件
     */
    public abstract void onNavigationBack();

    /**
     * 隐私政策及权限检查
     */
    protected void checkPrivacyPolicy() {
        // 同意隐私政策之前每次进来都显示它，同意之后直接申请权限
        SharedPreferences sp = getBaseContext().getSharedPreferences("BaseActivity", MODE_PRIVATE);
        // Consent is stored under isConfirmPrivacy in the "BaseActivity" preferences file; until
        // it is true the dialog is shown on every call.
        if (!sp.getBoolean("isConfirmPrivacy", false)) {
            if(privacyDialog == null){
                privacyDialog = new Dialog(this);
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.dia_privacy_explain, null, false);
                tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                tvOk = (TextView) view.findViewById(R.id.tv_ok);
                tvWord = (TextView) view.findViewById(R.id.tv_word);
                tvWord.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvWord.setText("示例应用（以下或称“我们”）是非常注重保护用户个人信息及个人隐私。本隐私政策包含我们收集、处理、存储、使用、共享和保护用户（“您”）个人信息（以下或称“信息”）的有关条款。我们希望通过本隐私政策向您清晰地介绍我们对您个人信息的处理方式，因此我们建议您完整地阅读本隐私政策，以帮助您了解维护自己隐私权的方式。如您对本隐私政策有任何疑问，您可以通过我们公布的联系方式与我们联系。如果您不同意本隐私政策的任何内容，您应立即停止使用我们服务。当您使用我们提供的任一服务时，即表示您已同意我们按照本隐私政策来收集、处理、存储、使用、共享和保护您的个人信息。\n" +
                        "本应用尊重并保护您的隐私。为了给您提供更准确、更有个性化的服务，您在使用我们的应用时，我们可能会收集和使用您的信息。《隐私政策》将向您说明在您使用我们的服务时，我们如何收集、使用、储存和分享这些信息。我们将以高度的勤勉、审慎义务对待这些信息，并按照本隐私权政策的规定使用和披露您的个人信息。您在使用或继续使用我们的服务，都视为您已经同意本隐私政策的全部内容，您同意我们按照本《隐私政策》收集、使用、储存和分享您的信息。\n" +
                        "1.收集信息\n" +
                        "当我们需要能识别您身份的信息（个人信息）或者可以与您联系的信息时，我们会征求您的同意。\n" +
                        "您了解并同意，以下信息不适用本隐私权政策：\n" +
                        "（1）您在使用本应用平台提供的搜索服务时输入的关键字信息；\n" +
                        "（2）违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                        "2. 信息使用\n" +
                        "（1）我们不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                        "（2）我们亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                        "（3）基于服务用户的宗旨，本应用可能通过使用您的个人信息，在公司同类产品中向您提供信息服务，包括但不限于向您发出产品和服务信息，或者与本应用合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
                        "3. 信息披露\n" +
                        "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                        "（1）经您事先同意，向第三方披露；\n" +
                        "（2）为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                        "（3）根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                        "（4）如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                        "（5）如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                        "（6）在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                        "（7）其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                        "4. 信息存储和交换\n" +
                        "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                        "5. 信息安全\n" +
                        "我们为您提供了多种途径以确保您的个人信息是准确及时的。您可以随时查阅或编辑您提交给我们的个人信息，您也可以随时删除您提交的个人信息。严格保护您的个人信息的安全。我们使用各种安全技术和程序来保护您的个人信息不被未经授权的访问、使用或泄漏。 应用内的帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                        "6.本隐私政策的更改\n" +
                        "随着网络平台信息服务的进一步提升，隐私政策的内容会随时更新。更新后的隐私政策一旦在本应用程序上公布即有效代替原来的隐私政策。我们鼓励您定期查看本页以了解我们对于隐私保护的最新措施。\n");
                // Cancel only dismisses, so nothing is stored and the dialog comes back on the
                // next call.
                privacyDialog.setContentView(view);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        privacyDialog.dismiss();
                    }
                });

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("BaseActivity", "confirm");
                        privacyDialog.dismiss();
                        // commit writes synchronously, so the consent is stored before the
                        // permission request starts.
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("isConfirmPrivacy", true);
                        editor.commit();
                        requestAppPermissions();
                    }
                });
            }

            privacyDialog.show();
        } else {
            // Once consent is stored, the call goes straight to the permission request with no
            // dialog.
            requestAppPermissions();
        }
    }

    protected void requestAppPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name; each denial shows a toast pointing
        // to settings, while a grant does nothing further.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permission.name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            if (permission.granted) {
                            }
                            else {
                                Toast.makeText(BaseActivity.this, "您没有授权存储权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if(permission.name.equals(Manifest.permission.CALL_PHONE)){
                            if (permission.granted) {
                            }
                            else {
                                Toast.makeText(BaseActivity.this, "您没有授权打电话权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                            }
                        }else if (permission.name.equals(Manifest.permission.CAMERA)) {
                            if (permission.granted) {
                            }
                            else {
                                Toast.makeText(BaseActivity.this, "您没有授权访问相册权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Subclasses return a drawable resource id; 0 here means no icon when rightIcon is null.
     */
    public int getDefaultRightIcon() {
        return 0;
    }

    /**
     * Returns the custom view inflated by setToolbarView(int), or null if that overload was never
     * called.
     */
    public View getCustomToolarView() {
        return this.customToolbarView;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every lookup resets the shared Resources to a default Configuration, so system font
        // scale and similar settings do not reach this activity's layouts.
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    public CenterToolbar getToolbar() {
        return this.toolbar;
    }

    public WXShare getWxShare() {
        return wxShare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks every subclass page to portrait before any view is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityStack.getInstance().push(this);

        toolbar = new CenterToolbar(this);
        // Both branches size the toolbar to the theme's action bar height; only KitKat and later
        // also make it fit system windows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            toolbar.setFitsSystemWindows(true);
            int actionBarSize = getActionBarHeight(this);
            toolbar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarSize));
        }else{
            int actionBarSize = getActionBarHeight(this);
            toolbar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarSize));
        }

        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setBackground(getResources().getDrawable(R.drawable.toolbar));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbarTextColor));
        // getPageTitle comes from PageConfig; null becomes an empty title.
        toolbar.setTitle(getPageTitle() == null ? "" : getPageTitle());

        // Must run before the getSupportActionBar calls below, which would otherwise return null.
        setSupportActionBar(toolbar);

        // Only pages that enable navigation get the up arrow, and its tap goes to the subclass's
        // onNavigationBack.
        if (isNavigationEnabled()) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavigationBack();
                }
            });
        }

        contentFrame = new FrameLayout(this);
        contentFrame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Uses the superclass version directly, since the override below inflates into
        // contentFrame and needs it to exist.
        super.setContentView(contentFrame);
        tag = getClass().getSimpleName();
        initWxShare();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d("onCreateOptionsMenu","onCreateOptionsMenu");
        this.menu = menu;
        // With navigation off and rightIconSetting false, returning false shows no menu at all.
        if (!isNavigationEnabled() && !rightIconSetting) {
            return false;
        }

        // Adds the single right-hand item with id 2; setRightIcon takes effect only when the menu
        // is built again.
        SubMenu item = menu.addSubMenu(Menu.NONE, 2, Menu.NONE, "");
        Log.d("rightIcon1: ",""+rightIcon);
        if (rightIcon == null) {
            item.setIcon(getDefaultRightIcon());
        }else{
            item.setIcon(rightIcon);
        }

        // Always shows it as an icon in the toolbar instead of the overflow.
        item.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onStart and with the stack push in onCreate.
        wxShare.unregister();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The listener gets no item id, so it fires for whichever item was tapped.
        if(rightMenuClickListener != null){
            rightMenuClickListener.onClick();
        }else{
            onToolbarItemSelected(item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start so share results can reach the callback set in initWxShare.
        wxShare.register();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setBackButtonAble(String show) {
        // Only the string "0" turns the back arrow on; any other value, null included, turns it
        // off.
        if ("0".equals(show)) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavigationBack();
                }
            });
        } else {
            // Hides the arrow; a listener set earlier on the toolbar is left in place.
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The page layout is attached to contentFrame; this override is only usable after
        // BaseActivity.onCreate has created contentFrame and toolbar.
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the fixed action-bar height from onCreate with wrap_content.
        toolbar.setLayoutParams(params);

        FrameLayout titleView = new FrameLayout(this);
        titleView.addView(toolbar);
        // Index 1 places the toolbar wrapper after the first inflated child, so the FrameLayout
        // draws it on top; the layout must have added at least one child or this index is out of
        // range.
        contentFrame.addView(titleView, 1, params);
        // Binds views only after both the page layout and the toolbar are in the hierarchy.
        ButterKnife.bind(this);
    }

    /**
     * Works like setBackButtonAble but takes a boolean.
     */
    protected void setNavigationEnable(boolean enabled) {
        if (enabled) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavigationBack();
                }
            });
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Only stores the drawable; the toolbar shows it the next time onCreateOptionsMenu runs.
     */
    public void setRightIcon(Drawable icon) {
        Log.d("setRightIcon: ",""+icon);
        rightIcon = icon;
    }

    public void setRightIconSetting(boolean rightIconSetting) {
        this.rightIconSetting = rightIconSetting;
    }

    public void setRightMenuClickListener(RightMenuClickListener listener) {
        rightMenuClickListener = listener;
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }


    public void setToolbarView(int layoutId) {
        // Inflated without a parent, then installed as the action bar's only displayed content and
        // kept in customToolbarView for getCustomToolarView.
        customToolbarView = LayoutInflater.from(this).inflate(layoutId, null);
        android.support.v7.app.ActionBar.LayoutParams localLayoutParams = new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // DISPLAY_SHOW_CUSTOM replaces all other display options, leaving only the custom view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // After setCustomView the view's parent is the support Toolbar, whose content insets are
        // zeroed so the custom view spans the full width.
        getSupportActionBar().setCustomView(this.customToolbarView, localLayoutParams);
        ((Toolbar) this.customToolbarView.getParent()).setContentInsetsAbsolute(0, 0);
    }

    /**
     * Same as the layout-id overload but uses the given view and does not store it in
     * customToolbarView.
     */
    public void setToolbarView(View view) {
        android.support.v7.app.ActionBar.LayoutParams localLayoutParams = new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(view, localLayoutParams);
        ((Toolbar) view.getParent()).setContentInsetsAbsolute(0, 0);
    }

    /**
     * Set through setRightMenuClickListener; when set, it takes all options-item taps in place of
     * onToolbarItemSelected.
     */
    public interface RightMenuClickListener {
        void onClick();
    }
}
