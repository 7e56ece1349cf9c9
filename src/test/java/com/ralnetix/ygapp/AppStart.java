package com.ralnetix.ygapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralnetix.ygapp.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches SplashActivity with the app's BaseApplication and the stand-in server, lets it run
 * until the next screen is up, prints that screen and its texts and saves a picture of it in target/.
 * Run it with the README's start command (surefire's default includes leave it out of the tests).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        // The splash decides the next screen itself; only the intent it starts says which screen
        // that is.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        // The screen class comes from the started intent, so the run shows whatever screen the
        // splash routes to.
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next[0]).setup().get();
        // The condition is already true, but waitFor still idles the looper once for 20 ms, so
        // posted layout and drawing work runs first.
        waitFor("the screen to settle", () -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getName());
        System.out.println("Texts: " + texts(root));
        // The decor view already has its measured size from setup(); the bitmap takes that size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ has to exist before the run.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
