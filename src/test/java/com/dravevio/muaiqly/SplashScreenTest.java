/*
 * Checks the splash timing, and that leaving early cancels the launch of the player screen.
 */
package com.dravevio.muaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void hidesProgressThenOpensPlayerAt3200ms() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        View progress = splash.findViewById(R.id.lyt_progress);

        // At 2900 ms the progress is still shown and nothing has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 300 ms more reaches 3200 ms: the progress hides, the player screen starts and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(PlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingDuringSplashOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();

        // The full 3200 ms passes after destroy, and still no activity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
