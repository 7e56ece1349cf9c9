/*
 * Colours the status bar with navBottomColor after BaseActivity's setup, on Lollipop and later
 * only, and finishes the page on navigation back.
 */
package com.ralnetix.ygapp.base;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ralnetix.ygapp.R;

/**
 * 着色状态栏、toolbar不透明的页面
 */
public abstract class BaseTintActivity extends BaseActivity {
    protected static final String TAG = "BaseTintActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTintBar();
    }

    /**
     * 状态栏着色
     */
    protected void initTintBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status must be cleared and system-bar drawing enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.navBottomColor));
        }
    }

    @Override
    public void onNavigationBack() {
        finish();
    }
}
