package com.ralnetix.ygapp;

import com.ralnetix.ygapp.ui.activity.GuideActivity;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.LoginActivity;
import com.ralnetix.ygapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the splash screen routes by what is stored and what the server says of the session. */
public class StartTest extends JobTest {

    @Test
    public void firstLaunchShowsGuideThenLoginThenHomeOnceLoggedIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(GuideActivity.class);

        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(LoginActivity.class);

        login("13800001001", "123456");
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(HomeActivity.class);
    }
}
