/*
 * Gives activities a toolbar whose background is either fully opaque or can fade to clear, with
 * content laid out under a see-through status bar. onCreate sets the starting toolbar alpha from
 * isTransparent() and then runs initTransparentBar. setContentView pushes the first content child
 * below the status bar and toolbar, and setToolbarAlpha and the other setters change the toolbar
 * later on. The toolbar and contentFrame fields are inherited, so they must already exist when
 * these methods run.
 */
package com.ralnetix.ygapp.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 统一处理了一些机型的状态栏颜色问题
 */
public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    public abstract boolean isTransparent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate, since window features
        // cannot be requested once content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (!isTransparent()) {
            // mutate() gives this toolbar its own background state, so changing its alpha does not
            // change other views that share the same drawable.
            toolbar.getBackground().mutate().setAlpha(255);
        } else {
            toolbar.getBackground().mutate().setAlpha(0);
        }

        initTransparentBar();
    }

    /**
     * 透明状态栏
     */
    protected void initTransparentBar() {
        // On API 21 and up the window lays out full screen behind a transparent status bar, and
        // the top margin set in setContentView keeps content from sitting under it. Below API 21
        // only the two dark-mode setters at the end run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            getWindow().getDecorView().setFitsSystemWindows(true);
        }

        this.setMeizuStatusBarDarkMode(this, false);
        this.setMiuiStatusBarDarkMode(this, false);
    }

    /**
     * 设置透明导航的情况下
     * 视图对齐下移对齐，避免被遮挡
     * @param layoutResID 布局ID
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID){
        super.setContentView(layoutResID);

        // Example: a 168 px action bar plus a 72 px status bar gives a 240 px top margin. The
        // first child of contentFrame must exist and carry FrameLayout.LayoutParams, or this cast
        // fails.
        final int startTopPadding = getActionBarHeight(this) + getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentFrame.getChildAt(0).getLayoutParams();
        layoutParams.topMargin = startTopPadding;
        contentFrame.setFitsSystemWindows(false);
    }

    public void setToolbarAlpha(float alpha) {
        // Opaque pages ignore this call, so they keep the alpha set in onCreate.
        if (!isTransparent()) {
            return;
        }

        // alpha means transparency here: 0 is opaque and 1 is clear, and values outside 0..1 are
        // clamped. Example: 0.4 gives (int)(255 × 0.6) = 153 for both the background and the
        // title.
        if (alpha 	> 1.0f){
            toolbar.getBackground().mutate().setAlpha(0);
            toolbar.setTitleAlpha(0);
        }else if (alpha < 0.0f){
            toolbar.getBackground().mutate().setAlpha(255);
            toolbar.setTitleAlpha(255);
        }else {
            int intern = (int) (255 * (1.0f - alpha));
            toolbar.getBackground().mutate().setAlpha(intern);
            toolbar.setTitleAlpha(intern);
        }
    }

    /**
     * 只改变toolbar背景透明度，标题不变
     * @param transparent true为全透明，false为不透明
     */
    public void setToolbarAlphaWithOutTitle(boolean transparent) {
        // Unlike setToolbarAlpha, this also acts when isTransparent() is false.
        toolbar.getBackground().mutate().setAlpha(transparent ? 0 : 255);
    }

    @Override
    public void onNavigationBack() {
        finish();
    }

    public void setToolbarTextViewHide(boolean isHide){
        if (isHide){
            toolbar.setTitleAlpha(0);
        } else {
            toolbar.setTitleAlpha(255);
        }
    }
}
