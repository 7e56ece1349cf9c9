/*
 * Shows a full-screen, title-less banner of three guide images and opens the login screen when the
 * user taps the enter or skip control inside it. The window feature and flags are set before
 * setContentView. The banner field is looked up before the two setup helpers run, because both of
 * them use it.
 */
package com.ralnetix.ygapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ralnetix.ygapp.R;

public class GuideActivity extends RxAppCompatActivity {
    private final String tag = "GuideActivity";
    private BGABanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        banner = (BGABanner) findViewById(R.id.banner_guide_background);

        setupEnterAndSkip();
        setupBanner();
    }

    /**
     * 设置立即体验或者跳过按钮的id
     */
    private void setupEnterAndSkip() {
        // Both ids name views inside the banner's layout and share one delegate, so enter and skip
        // do the same thing.
        banner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing the guide takes it off the back stack, so pressing back on the login
                // screen does not return here.
                GuideActivity.this.finish();
            }
        });
    }

    /**
     * 设置引导图片数据
     */
    private void setupBanner() {
        // The order of this array is the order in which the pages appear.
        int[] intData = new int[]{R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

        banner.setData(intData);

    }

    @Override
    protected void onResume() {
        super.onResume();
        banner.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected void onStop() {
        Log.d(tag, "onStop");
        super.onStop();
    }

}
