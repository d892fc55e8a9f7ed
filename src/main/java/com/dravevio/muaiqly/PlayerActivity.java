/*
 * Turns taps on the player screen into intents for PlayerService and repaints the screen when the
 * service calls back. Each control either starts the service with an action string or flips a
 * static flag that the service reads later. When nothing is playing, the play button also hands
 * songIndex over through PlayerService.pendingIndex. A handler loop polls PlayerService.player
 * once a second to move the seek bar and the elapsed time, and a drag on the seek bar writes back
 * to the same player. The loop and the seek listener both do nothing while that player is null.
 */
package com.dravevio.muaiqly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dravevio.muaiqly.util.PlaybackState;

import java.util.Locale;

/**
 * The main screen: the current surah, its progress and the playback controls. PlayerService
 * drives it through PlaybackState.activity.
 */
public class PlayerActivity extends AppCompatActivity {
    // Read by PlayerService when a track ends; repeat takes priority over shuffle.
    public static boolean repeatEnabled;
    public static boolean shuffleEnabled;

    private TextView titleText;
    private TextView typeText;
    private TextView elapsedText;
    private SeekBar seekBar;
    private ImageButton playButton;
    // Played by the play button while nothing is loaded.
    private int songIndex;
    /**
     * Built with the activity on the UI thread, so its posts run on the main looper, where the
     * views may be touched.
     */
    private final Handler handler = new Handler();
    /**
     * Polls the player and reschedules itself. Once PlayerService.player is null it returns
     * without reposting, so the loop stays stopped until startProgressUpdates runs again.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (PlayerService.player == null) {
                return;
            }
            int position = (int) PlayerService.player.d();
            seekBar.setMax((int) PlayerService.player.c());
            seekBar.setProgress(position);
            // The value is treated as milliseconds: 125000 gives 125000 / 60000 = 2 minutes and
            // 125000 / 1000 % 60 = 5 seconds, shown as 02:05. Minutes do not wrap at an hour, so
            // 3600000 shows as 60:00.
            elapsedText.setText(String.format(Locale.US, "%02d:%02d", position / 60000, position / 1000 % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Registered before the service is started at the end of onCreate, so the service's
        // callbacks have a screen to reach.
        PlaybackState.activity = this;
        // Starts from the index AppPreferences stored, so a fresh launch resumes the surah that
        // was last played.
        songIndex = new AppPreferences(this).getAudioIndex();
        titleText = findViewById(R.id.song_title);
        typeText = findViewById(R.id.song_type);
        elapsedText = findViewById(R.id.elapsed_time);
        seekBar = findViewById(R.id.seek_bar);
        playButton = findViewById(R.id.btn_play);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While playing, the service is only asked to toggle. Otherwise the index must be
                // handed over first, because ACTION_PLAY carries no index of its own.
                if (PlaybackState.isPlaying) {
                    sendAction("action.ACTION_TOGGLE");
                } else {
                    PlayerService.pendingIndex = songIndex;
                    sendAction("action.ACTION_PLAY");
                }
            }
        });
        findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAction("action.ACTION_PREVIOUS");
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAction("action.ACTION_NEXT");
            }
        });
        ToggleButton repeatButton = findViewById(R.id.btn_repeat);
        // The flags are static, so they outlive this activity. The toggles are set from them
        // before the listeners are attached, so restoring them writes nothing back.
        repeatButton.setChecked(repeatEnabled);
        repeatButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                repeatEnabled = checked;
            }
        });
        ToggleButton shuffleButton = findViewById(R.id.btn_shuffle);
        shuffleButton.setChecked(shuffleEnabled);
        shuffleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                shuffleEnabled = checked;
            }
        });
        findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlayerActivity.this, UsersActivity.class));
            }
        });
        findViewById(R.id.btn_downloaded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PlayerActivity.this, UsersActivityDownloaded.class));
            }
        });

        // With no action, the service only creates its player and loads the playlist.
        startService(new Intent(this, PlayerService.class));
    }

    /**
     * Every control goes through startService with an action string, and the running service gets
     * each one as a new start command, so taps never call the player directly.
     */
    private void sendAction(String action) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        startService(intent);
    }

    public void setSongTitle(String title) {
        titleText.setText(title);
    }

    public void setSongType(String type) {
        typeText.setText(type);
    }

    public void onPlayStateChanged(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
        if (playing) {
            stopBlinking();
        } else {
            // While paused, the elapsed time blinks: alpha goes from 1 to 0 in 500 ms and back in
            // 500 ms, repeating until stopBlinking clears it.
            Animation blink = new AlphaAnimation(1f, 0f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            elapsedText.startAnimation(blink);
        }
    }

    public void stopBlinking() {
        elapsedText.clearAnimation();
    }

    /** Readies the seek bar for a new source; dragging it seeks the player. */
    public void setupSeekBar() {
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is false for the progress loop's own setProgress calls, so only a drag
                // seeks; without this check every tick would seek to where the player already is.
                if (fromUser && PlayerService.player != null) {
                    PlayerService.player.a((long) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void startProgressUpdates() {
        // Removing any pending run first keeps a single loop; posting twice would start two chains
        // and update the screen twice a second.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    public void showOfflineMessage() {
        Toast.makeText(this, "هذه السورة غير محملة ولا يوجد اتصال بالإنترنت", Toast.LENGTH_LONG).show();
    }

    public void showBrokenSongsWarning() {
        Toast.makeText(this, "بعض الملفات المحملة تالفة", Toast.LENGTH_LONG).show();
    }

    /** After a stop, the play button starts the surah after the one that was playing. */
    public void incrementSongIndex() {
        // Wraps past the last surah: with currentIndex 113 and verseCount 114, (113 + 1) % 114
        // gives 0.
        songIndex = (PlayerService.currentIndex + 1) % PlaybackState.verseCount;
    }
}
