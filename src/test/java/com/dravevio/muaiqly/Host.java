/*
 * Each Host owns one PlayerActivity and, after the first intent it delivers, one PlayerService
 * controller. Tests move time only through pass and deliver, so service starts and looper work
 * stay in step.
 */
package com.dravevio.muaiqly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevio.muaiqly.util.PlaybackState;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part in the tests: it starts the player screen, hands every service intent the app
 * starts to PlayerService (Robolectric runs no service by itself), gives the media player the
 * media info of a source, and sets the network and files as the device would have them.
 */
class Host {
    static final String URL = "https://server12.mp3quran.net/maher/";
    final Application app = RuntimeEnvironment.getApplication();
    final PlayerActivity screen;
    ServiceController<PlayerService> service;
    // The device's media player behind PlayerService.player.
    ShadowMediaPlayer mediaPlayer;
    /**
     * Counts start commands so each one gets a new id, as the system would give it.
     */
    private int startId;

    Host() {
        // Every MediaPlayer created later replaces mediaPlayer, so the field always holds the
        // newest player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mediaPlayer = shadow);
        // Static state outlives a test, so it is reset before the screen reads the toggles in
        // onCreate.
        PlaybackState.isPlaying = false;
        PlayerActivity.repeatEnabled = false;
        PlayerActivity.shuffleEnabled = false;
        screen = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        // Delivers the start intent with no action from onCreate, which creates the service.
        deliver();
    }

    /** Hands the started service intents to PlayerService, then lets the looper run. */
    void deliver() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Only the first intent creates the service; later ones reach the same instance as
            // start commands.
            if (service == null) {
                service = Robolectric.buildService(PlayerService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Runs the work the service posted, such as its callbacks to the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void send(String action) {
        app.startService(new Intent(app, PlayerService.class).setAction(action));
        deliver();
    }

    /** Lets this much time pass, handing on what the app starts meanwhile. */
    void pass(long millis) {
        // Moves the fake clock forward, so delayed posts run, such as the progress loop that runs
        // once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        deliver();
    }

    /** The device can play this source, which lasts this long. */
    static void media(String source, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMs, 10));
    }

    static String url(int number) {
        return URL + PlaybackState.formatNumber(String.valueOf(number)) + ".mp3";
    }

    void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Writes the file DownloadManager would write for this name, e.g. "005". */
    static File download(String name) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "DraveVio/MaherMuaiqly");
        dir.mkdirs();
        File file = new File(dir, name + ".mp3");
        // Creates an empty file; an existing file is left as it is.
        file.createNewFile();
        return file;
    }

    /** The row views of a list screen. */
    static ViewGroup rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvContacts);
        // The rows sit under the recycler's first child, not under the recycler itself.
        return (ViewGroup) list.getChildAt(0);
    }

    static View row(Activity activity, int position) {
        return rows(activity).getChildAt(position);
    }
}
