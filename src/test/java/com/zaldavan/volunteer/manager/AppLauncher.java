/*
 * Drives one app start headlessly. It launches the splash screen and advances the main looper by
 * the splash delay so the splash's timed hand-off runs. It then launches whichever activity the
 * splash started and renders that screen's decor view into a PNG file. JobTestBase supplies the
 * stub backend and launches each activity fully set up and focused.
 */
package com.zaldavan.volunteer.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, run by the README's start command (not part of the test suite): starts the
 * backend replacement, launches SplashActivity as a user would, lets the 2 s splash pass, prints
 * the screen it lands on and writes it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends JobTestBase {

    @Test
    public void start() throws Exception {
        launch(SplashActivity.class, new Intent());
        // Idling the main looper for exactly SplashActivity.SPLASH_TIME runs the tasks posted with
        // that delay. The next line needs the splash to have started an activity by then.
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        View root = screen.getWindow().getDecorView();
        // The decor view has a laid-out width and height because launch set the activity up. The
        // native graphics mode makes draw produce real pixels rather than an empty bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + screen.getClass().getSimpleName() + "; screen written to target/screen.png");
    }
}
