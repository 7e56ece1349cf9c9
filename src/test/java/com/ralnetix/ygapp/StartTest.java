package com.ralnetix.ygapp;

import android.os.Looper;

import com.ralnetix.ygapp.ui.activity.GuideActivity;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.LoginActivity;
import com.ralnetix.ygapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash screen routes by what is stored and what the server says of the session. */
public class StartTest extends JobTest {

    @Test
    public void firstLaunchShowsGuideThenLoginThenHomeOnceLoggedIn() {
        // a splash left within its second opens nothing
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // Two seconds of looper time passes the splash's delay. A splash that was destroyed before
        // the delay ran out must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // On a first launch nothing is stored, so the splash goes to the guide.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(GuideActivity.class);

        // Once the guide has been seen, the next launch goes to login instead.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(LoginActivity.class);

        login("13800001001", "123456");
        // With a logged-in session that the server still holds, the splash goes straight home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(HomeActivity.class);
    }
}
