/*
 * Plays surahs through the same routes a user has (list taps, screen buttons, notification
 * actions, audio focus and seek drags) and checks what the screen, the notification, the
 * preferences and the player show afterwards. Media info decides which sources the fake player can
 * prepare, so each test registers the sources it will play.
 */
package com.dravevio.muaiqly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravevio.muaiqly.util.PlaybackState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Host host = new Host();

    private UsersActivity openList() {
        host.screen.findViewById(R.id.btn_list).performClick();
        return Robolectric.buildActivity(UsersActivity.class, shadowOf(host.screen).getNextStartedActivity()).setup().get();
    }

    /** Taps the surah at this index in the surah list, as a user would. */
    private void playFromList(int index) {
        UsersActivity list = openList();
        Host.row(list, index).performClick();
        // A tap hands the index to the service and closes the list. pass(100) then delivers the
        // play intent and lets playback start.
        assertTrue(list.isFinishing());
        host.pass(100);
    }

    private String text(int id) {
        return ((TextView) host.screen.findViewById(id)).getText().toString();
    }

    private Notification notification() {
        return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
    }

    /** Taps an action of the player notification: 0 previous, 1 play/pause, 2 next, 3 close. */
    private void tapNotification(int action) {
        // The action's saved intent is started and delivered by hand, as tapping the notification
        // would do.
        host.app.startService(shadowOf(notification().actions[action].actionIntent).getSavedIntent());
        host.deliver();
    }

    @Test
    public void surahListShows114RowsAndPlaysTheTappedSurahOnline() {
        Host.media(Host.url(3), 60000);
        UsersActivity list = openList();
        assertEquals(114, Host.rows(list).getChildCount());
        TextView type = Host.row(list, 2).findViewById(R.id.verset_type);
        assertEquals("MEDINOISE - 200 VERSETS", type.getText().toString());
        assertEquals("Al-Imran", ((TextView) Host.row(list, 2).findViewById(R.id.verset_Fr)).getText().toString());

        // Index 2 is surah 003, whose online URL got media info above.
        playFromList(2);
        assertEquals("سورة آل عمران", text(R.id.song_title));
        assertEquals("مدنية عدد آياتها 200", text(R.id.song_type));
        assertTrue(PlaybackState.isPlaying);
        assertEquals("003 آل عمران", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Playing stores the index, which the player screen reads on its next launch.
        assertEquals(2, new AppPreferences(host.app).getAudioIndex());
    }

    @Test
    public void offlinePlaysADownloadedFileElseShowsTheOfflineMessage() throws Exception {
        host.offline();
        File file = Host.download("005");
        Host.media(file.getPath(), 60000);
        // Offline, with 005.mp3 on disk, index 4 plays the local path and not the URL.
        playFromList(4);
        assertEquals(DataSource.toDataSource(file.getPath()), host.mediaPlayer.getDataSource());
        assertEquals("سورة المائدة", text(R.id.song_title));

        // Index 5 has no file and there is no network, so only the offline toast appears and the
        // title stays on the previous surah.
        playFromList(5);
        assertEquals("هذه السورة غير محملة ولا يوجد اتصال بالإنترنت", ShadowToast.getTextOfLatestToast());
        assertEquals("سورة المائدة", text(R.id.song_title));
    }

    @Test
    public void controlsToggleWrapAroundAndClose() {
        // Every source gets media info, so any surah can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
        playFromList(113);

        // While playing, the play button sends ACTION_TOGGLE. The icon and the notification's
        // second action then switch to their paused forms.
        host.screen.findViewById(R.id.btn_play).performClick();
        host.deliver();
        assertFalse(PlayerService.player.D());
        ImageButton play = host.screen.findViewById(R.id.btn_play);
        assertEquals(R.drawable.ic_play_arrow_white_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals("Play", notification().actions[1].title.toString());
        tapNotification(1);
        assertTrue(PlayerService.player.D());
        assertEquals("Pause", notification().actions[1].title.toString());
        assertEquals(R.drawable.ic_pause_white_24dp, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Next from index 113 wraps to index 0, and previous from 0 wraps back to 113.
        host.screen.findViewById(R.id.btn_next).performClick();
        host.pass(100);
        assertEquals("سورة الفاتحة", text(R.id.song_title));
        host.screen.findViewById(R.id.btn_previous).performClick();
        host.pass(100);
        assertEquals("سورة الناس", text(R.id.song_title));

        // Closing releases the player, clears isPlaying and unregisters the noisy-audio receiver.
        tapNotification(3);
        assertNull(PlayerService.player);
        assertFalse(PlaybackState.isPlaying);
        assertTrue(shadowOf(host.app).getReceiversForIntent(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY)).isEmpty());
    }

    @Test
    public void trackEndRepeatsShufflesOrPlaysTheNext() {
        // Every track lasts 1000 ms, so each pass of about 1000 ms reaches one track end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
        playFromList(0);

        PlayerActivity.repeatEnabled = true;
        // At 1500 ms the end at 1000 ms has passed once, and with repeat on, the saved index stays
        // 0.
        host.pass(1500);
        assertEquals(0, new AppPreferences(host.app).getAudioIndex());
        assertTrue(PlayerService.player.d() > 0);

        PlayerActivity.repeatEnabled = false;
        host.pass(1000);
        assertEquals("سورة البقرة", text(R.id.song_title));
        assertEquals(1, new AppPreferences(host.app).getAudioIndex());

        // Shuffle picks an index the test cannot predict, so it checks the range and that the
        // title matches that playlist entry.
        PlayerActivity.shuffleEnabled = true;
        host.pass(1000);
        int index = PlayerService.currentIndex;
        assertTrue(index >= 0 && index < 114);
        assertEquals("سورة " + PlayerService.playlist.get(index).getName(), text(R.id.song_title));
    }

    @Test
    public void focusLossPausesDuckingLowersVolumeGainRestoresItAndNoisyPauses() {
        Host.media(Host.url(1), 60000);
        playFromList(0);
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

        // Ducking drops the volume to 0.2, and a later gain restores it to 1 and keeps playing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, host.mediaPlayer.getLeftVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(PlayerService.player.D());
        assertEquals(1f, host.mediaPlayer.getLeftVolume(), 0f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(PlayerService.player.D());

        host.screen.findViewById(R.id.btn_play).performClick();
        host.deliver();
        assertTrue(PlayerService.player.D());
        // pass(0) runs the receiver for the broadcast.
        host.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        host.pass(0);
        assertFalse(PlayerService.player.D());
    }

    @Test
    public void seekBarFollowsThePlayerAndDraggingSeeks() {
        Host.media(Host.url(1), 60000);
        playFromList(0);
        // The loop runs at 0, 1000 and 2000 ms, so progress is at least 2000 and the text reads
        // like 00:02.
        host.pass(2500);
        SeekBar seekBar = host.screen.findViewById(R.id.seek_bar);
        assertEquals(60000, seekBar.getMax());
        assertTrue(seekBar.getProgress() >= 2000);
        assertEquals("00:0" + seekBar.getProgress() / 1000, text(R.id.elapsed_time));

        // fromUser being true is what makes the listener seek; the 100 ms tolerance allows for
        // playback moving on.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        host.pass(0);
        assertEquals(30000, PlayerService.player.d(), 100);
    }
}
