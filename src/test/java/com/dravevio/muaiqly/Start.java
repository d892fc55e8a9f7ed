/*
 * Sets up the splash activity and moves the main looper on so that its delayed work runs, then
 * builds the activity it started from the recorded intent. Only after that setup are the recorded
 * service intents drained into one PlayerService. The looper is idled once more before the decor
 * view is read and drawn.
 */
package com.dravevio.muaiqly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the launcher activity, then the screen it opens, with every
 * service intent handed to PlayerService. Prints the texts on screen and saves target/screen.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the simulated clock by 3.2 s and runs every posted task that falls due by then,
        // so anything the splash delays by up to that much has already happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        ServiceController<PlayerService> player = null;
        Intent service;
        // Each call removes the oldest recorded service intent, so intents recorded while the loop
        // runs are drained too. Start ids run 1, 2, 3, as the platform counts them.
        for (int startId = 1; (service = shadowOf(app).getNextStartedService()) != null; startId++) {
            if (player == null) {
                // Created from the first intent only; every later intent reaches the same
                // instance.
                player = Robolectric.buildService(PlayerService.class, service).create();
            }
            player.withIntent(service).startCommand(0, startId);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the layout done in setup; a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks depth first, with children in index order. isShown is false when the view or any
     * ancestor is not visible, so hidden texts are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                printTexts(((ViewGroup) view).getChildAt(n));
            }
        }
    }
}
