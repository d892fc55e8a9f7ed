package c.a.b.a;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the media player library's player under its shipped name: plays through
 * android.media.MediaPlayer and tells its listeners of play-when-ready and of the state
 * (1 idle, 2 preparing, 3 ready, 4 ended), as the library does.
 */
public class c0 {
    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<v.a_2> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = 1;

    c0(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (playWhenReady) {
                    player.start();
                }
                setState(3);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                setState(4);
            }
        });
    }

    public void a(v.a_2 listener) {
        listeners.add(listener);
    }

    /** Prepares the source; it plays once ready if play-when-ready is set. */
    public void a(c.a.b.a.l0.f source) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, source.a);
        } catch (IOException | IllegalArgumentException e) {
            // Reported to the listeners, as the library reports a source it cannot play.
            setState(1);
            for (v.a_2 listener : listeners) {
                // Reported inside this call, whereas the library reports a failed source later,
                // from its playback thread.
                listener.a(new f(e));
            }
            return;
        }
        setState(2);
        mediaPlayer.prepareAsync();
    }

    /** Play-when-ready: plays or pauses at once when ready. */
    public void a(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (state == 3) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        setState(state);
    }

    public boolean D() {
        return playWhenReady;
    }

    /** Volume, 0 to 1. */
    public void a(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /** Seeks to this position in ms. */
    public void a(long positionMs) {
        if (state >= 3) {
            // A seek before ready is dropped, whereas the library keeps it and starts playback
            // from there.
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** Duration in ms, 0 until ready. */
    public long c() {
        // An unknown duration reads 0 here, where the library gives its unset-time value.
        return state >= 3 ? mediaPlayer.getDuration() : 0;
    }

    /** Position in ms, 0 until ready. */
    public long d() {
        return state >= 3 ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Stops; the player goes idle. */
    public void b() {
        if (state != 1) {
            mediaPlayer.stop();
            setState(1);
        }
    }

    /** Releases the player. */
    public void a() {
        mediaPlayer.release();
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        // Every call is reported, even idle again while already idle; the library reports only
        // changes.
        for (v.a_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }
}
