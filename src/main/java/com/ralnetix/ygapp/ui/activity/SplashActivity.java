/*
 * Shows a full-screen splash image and, one second after creation, decides where to go next. If at
 * least one user and at least one menu are stored locally, it asks the server to check the first
 * stored user's ulid and token: success opens the home screen, and an API error falls back to the
 * guide or login screen. Otherwise it goes straight to the guide on the very first launch, or to
 * login after that. The activity registers itself in ActivityStack while alive, and onDestroy
 * drops the pending delayed check.
 */
package com.ralnetix.ygapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.ActivityStack;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.UserEntity;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.PushAliasUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SplashActivity extends RxAppCompatActivity {

    /**
     * Log tag used only for the lifecycle log lines below.
     */
    private final String tag = "SplashActivity";



    /**
     * Finishing the splash after starting HomeActivity keeps it out of the back stack, so Back
     * from home does not return here.
     */
    private void goToHome() {
        Intent i = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * The "first" flag defaults to true, so only the first call after install or data clear sees
     * true. It is written false with a synchronous commit() before the guide starts. Example:
     * first launch opens GuideActivity, and every later call opens LoginActivity.
     */
    private void goToGuideOrLogin() {
        Intent intent;
        if (getSharedPreferences("guide", MODE_PRIVATE).getBoolean("first", true)) {
            getSharedPreferences("guide", MODE_PRIVATE).edit().putBoolean("first", false).commit();
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Posts the delayed login check; it is created in onCreate and stays null when onCreate
     * returns early, which is why onDestroy checks it.
     */
    private Handler handler;

    /**
     * Both local tables must be non-empty before a server check is tried, and only the first
     * stored user is used.
     */
    private void checkLoginAndNavigate() {
        List<User> users = BaseApplication.getDaoSession().getUserDao().loadAll();
        List<Menu> menus=BaseApplication.getDaoSession().getMenuDao().loadAll();

        // A null or empty result from either table counts as logged out, with no network call.
        if (users == null || users.size() == 0 ||menus==null||menus.size()==0) {

            goToGuideOrLogin();
            return;
        } else {
            User user = users.get(0);
           // The request is passed this activity through transformResult, and its outcome arrives
           // in one of the observer callbacks below.
           final HttpRequest<UserEntity> rx = new HttpRequest<>();
            Observable<HttpResult<UserEntity>> observable = SecureApiFactory.getService(this)
                    .loginCheck(user.getUlid(), user.getToken());
            rx.transformResult(observable, this).subscribe(new ResultObserver<UserEntity>() {

                @Override
                protected void onSuccess(UserEntity userEntity) {
                    // 用户登陆成功
                    PushAliasUtil.bindAlias(getApplicationContext());
                    goToHome();

                }

                @Override
                protected void onApiError(ApiException ex) {
                    // The server's detail text is both logged and shown to the user, and then
                    // routing falls back exactly as for a missing local user.
                    Logger.infoObject("onError code:" + ex.getCode()+ " msg:" + ex.getDetail());
                    Toast.makeText(SplashActivity.this,ex.getDetail(),Toast.LENGTH_LONG).show();
                    PushAliasUtil.unbindAlias(getApplicationContext());
                    goToGuideOrLogin();
                }

                @Override
                protected void onStart(Disposable d) {

                }
            });


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate");
        super.onCreate(savedInstanceState);

        // A second copy launched on top of an existing task closes at once, skipping the splash
        // image, registration and the delayed check.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // A window feature must be requested before setContentView is called, which happens
        // further down.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Paired with the remove call in onDestroy.
        ActivityStack.getInstance().push(this);

        // The image view, built in code, is the whole content view, so no layout resource is
        // needed.
        ImageView imageView = new ImageView(this);

        //imageView为分配的父容器，为SplashActivity整个屏幕
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        imageView.setLayoutParams(layoutParams);
        setContentView(imageView);
        // FIT_XY stretches the splash image to the full screen without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setImageResource(R.mipmap.splash2);


        handler = new Handler();
        // The login check starts one second after creation; onDestroy drops it if the activity
        // goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLoginAndNavigate();
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        Log.d(tag, "onDestroy");
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, so a splash closed within
            // the first second never runs the login check.
            handler.removeCallbacksAndMessages(null);
        }

        ActivityStack.getInstance().remove(this);
    }

    /**
     * Only logs; routing and cleanup happen elsewhere.
     */
    @Override
    protected void onStop() {
        Log.d(tag, "onStop");
        super.onStop();


    }
}
