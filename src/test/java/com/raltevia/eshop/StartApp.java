package com.raltevia.eshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raltevia.eshop.vp.main.HomeActivity;
import com.raltevia.eshop.vp.main.login.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start (README): the launcher activity, its timer, and the screen the app settles on,
 * printed and saved as target/start.png. Skipped by the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the app as the launcher does and follows it to HomeActivity. */
    public static Activity start(AppRun run) {
        // The intent mirrors the launcher's, in case the welcome screen reads it.
        run.start(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // the welcome screen shows for two seconds: its answers (the customer, the latest version) land meanwhile
        AppRun.pause();
        // Two seconds of the welcome timer plus 100 ms, so the timer has surely fired.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // Moves to the activity the welcome screen started.
        run.follow();
        // Non-empty texts mean the home screen has drawn content, not just its frame.
        run.until(() -> run.current instanceof HomeActivity && !AppRun.texts(run.current).isEmpty());
        return run.current;
    }

    @Test
    public void start() throws Exception {
        AppRun run = new AppRun();
        try {
            Activity screen = start(run);
            // More than ten texts means the home data has loaded before the screen is printed.
            run.until(() -> AppRun.texts(run.current).size() > 10);
            System.out.println("Resumed activity: " + screen.getClass().getName());
            System.out.println("Visible fragments: " + AppRun.visibleFragments(screen));
            System.out.println("Texts on screen: " + AppRun.texts(screen));
            View root = screen.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so an unmeasured root still gets a 1×1
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and target must already exist.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            // Stops the app even when starting or saving fails.
            run.stop();
        }
    }
}
