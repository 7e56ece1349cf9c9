package com.ralnetix.ygapp.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnetix.ygapp.R;

/**
 * 着色状态栏的页面，toolbar不透明，页面内容排在toolbar下方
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
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.navBottomColor));
        }
    }

    /**
     * 页面下移一个toolbar的高度，避免被遮挡
     * @param layoutResID 布局ID
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentFrame.getChildAt(0).getLayoutParams();
        layoutParams.topMargin = getActionBarHeight(this);
    }

    @Override
    public void onNavigationBack() {
        finish();
    }
}
