/*
 * Checks that the toggles write the static flags and that the list buttons start the right
 * screens.
 */
package com.dravevio.muaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void repeatAndShuffleToggleAndListButtonsOpenTheLists() {
        PlayerActivity screen = new Host().screen;

        // Host reset both flags to false, so one click turns each on, and a second click on repeat
        // turns it off again.
        screen.findViewById(R.id.btn_repeat).performClick();
        screen.findViewById(R.id.btn_shuffle).performClick();
        assertTrue(PlayerActivity.repeatEnabled);
        assertTrue(PlayerActivity.shuffleEnabled);
        screen.findViewById(R.id.btn_repeat).performClick();
        assertFalse(PlayerActivity.repeatEnabled);

        // The activities are only started, not built, so only the intent's class is checked.
        screen.findViewById(R.id.btn_list).performClick();
        assertEquals(UsersActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btn_downloaded).performClick();
        assertEquals(UsersActivityDownloaded.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
