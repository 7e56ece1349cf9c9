package com.ralnetix.ygapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ygserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the real screens under Robolectric against the stand-in server, started for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @Before
    public void startServer() throws Exception {
        // Glide's singleton outlives a test, and a load a test left running never completes once the
        // looper is reset, holding every later load of the same image: start each test with a new one.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is a static method, hence the null receiver below.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The server starts only after Glide is reset, so no load can begin against an old Glide.
        StubServer.start();
    }

    @After
    public void stopServer() {
        // ButterKnife re-enables clicks from a posted task: run it, or the next test's clicks are lost.
        shadowOf(Looper.getMainLooper()).idle();
        // The server stops only after the looper is idle, so the posted tasks run while it still
        // answers.
        StubServer.stop();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (network answers
     * arrive on it).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 20-second limit is measured on the wall clock, not the looper's clock, because
        // network answers take real time.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // The looper clock moves 20 ms and runs what falls due in that time. The condition is
            // checked only afterwards, so even a condition that already holds gets one idle pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that holds on the
            // last pass still succeeds. fail() throws, which ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The sleep lets the network threads deliver their answers in real time before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Waits for the app to start the given screen and brings it up as the system would. The system's
     * permission requests (the login screen asks once the privacy policy is accepted) are passed over.
     */
    public static <T extends Activity> T follow(Class<T> screen) {
        return bringUp(screen).get();
    }

    /** As follow(screen), keeping the controller so a test can leave the screen and come back. */
    public static <T extends Activity> ActivityController<T> bringUp(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            // Permission-request intents are drained in a loop, so the next screen behind them is
            // still taken in this same check.
            do {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
            return next[0] != null;
        });
        // The app has to start the screen with an explicit component. An intent holding only an
        // action fails here.
        assertNotNull(next[0].getComponent());
        // The first non-permission screen started has to be the expected one. Any other screen
        // started before it fails the test.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, next[0]).setup();
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    public static HomeActivity login(String account, String password) {
        // The login screen is built directly rather than reached through the splash, so it works
        // from any state the test left.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name, account);
        type(login, R.id.pwd, password);
        login.findViewById(R.id.loginButton).performClick();
        return follow(HomeActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, and the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // EditText is a TextView, so typed input is listed. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The traversal is depth-first, with a parent's text before its children's.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Every visible text of the dialogs now showing (TipDialog messages among them). */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // The shown list can still hold dialogs that have since been dismissed; only dialogs still
        // showing count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return out;
    }
}
