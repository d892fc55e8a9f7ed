/*
 * Checks that values written by one AppPreferences instance are read back by another.
 */
package com.dravevio.muaiqly;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void audioIndexAndRatingSurviveInThePreferencesFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The rating reads -1 before anything is stored. Each step uses a new instance, so the
        // values can only arrive through storage.
        assertEquals(-1, new AppPreferences(context).getRating());
        new AppPreferences(context).setAudioIndex(41);
        new AppPreferences(context).setRating(5);
        AppPreferences later = new AppPreferences(context);
        assertEquals(41, later.getAudioIndex());
        assertEquals(5, later.getRating());
    }
}
