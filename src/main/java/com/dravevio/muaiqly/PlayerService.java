/*
 * Plays verses from a list that is rebuilt from a bundled JSON asset on every start command, at an
 * index restored from AppPreferences or taken from pendingIndex. Each track is streamed from its
 * URL when a network is available, or read from a downloaded mp3 under the public Downloads
 * directory when not. Player events come back through a(boolean, int): it handles a track's end,
 * does one-time setup when a new track first becomes ready, and holds or releases a wake lock.
 * Notification buttons send intent actions back to onStartCommand. State is shared through static
 * fields and PlaybackState, and onCreate must run first because it creates the player, wake lock
 * and notification manager that every later path uses.
 */
package com.dravevio.muaiqly;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.i;

import c.a.b.a.c0;
import c.a.b.a.d0;
import c.a.b.a.i0.h;
import c.a.b.a.l0.f;
import c.a.b.a.l0.p;
import c.a.b.a.o0.g;
import c.a.b.a.o0.k;
import c.a.b.a.o0.m;
import c.a.b.a.p0.x;
import c.a.b.a.u;
import c.a.b.a.v;

import com.dravevio.muaiqly.util.PlaybackState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the listener overrides below, only a(boolean, int) has a body; the others are empty.
 */
public class PlayerService extends IntentService implements v.a_2 {
    //region Variables
    public static ArrayList<Verse> playlist;
    /**
     * Shared statically; created in onCreate and set to null by stopPlayerService.
     */
    public static c0 player;
    /**
     * Index into playlist of the current track: restored from AppPreferences on every
     * onStartCommand, then moved by playNext, playPrevious and the shuffle branch of
     * handleTrackEnded.
     */
    public static int currentIndex;
    /**
     * Not assigned in this class; only the ACTION_PLAY branch of onStartCommand reads it.
     */
    public static int pendingIndex;
    AudioManager audioManager;
    RemoteViews notificationView;
    /**
     * Set by playTrack and cleared by the first ready callback with playWhenReady true, so the
     * start-of-track work in a(boolean, int) runs once per playTrack call.
     */
    Boolean firstPlayPending = false;
    /**
     * Scratch fields overwritten for each JSON entry in loadVerses; after loading they hold the
     * last entry's values.
     */
    String verseId;
    String verseName;
    String verseNameFr;
    String verseUrl;
    String verseAyat;
    String verseType;
    // Verses read from the JSON file
    JSONArray verses = null;
    // Pauses playback when a broadcast is received while playing
    BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception from the player or from togglePlayPause is printed and swallowed, so
            // the broadcast never propagates an error.
            try {
                if(player.D()){

                    togglePlayPause();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    };
    NotificationManager notificationManager;
    /**
     * Null until showNotification first runs; a(boolean, int) uses that null to choose between
     * building the notification and refreshing it.
     */
    i.e notificationBuilder;
    ComponentName mediaButtonReceiver;
    k bandwidthMeter;
    /**
     * Built in onCreate and rebuilt by playTrack before each media source is created.
     */
    g.a_2 dataSourceFactory;
    h extractorsFactory;
    /**
     * Partial wake lock with reference counting turned off, so one release frees it however many
     * times acquire ran.
     */
    PowerManager.WakeLock wakeLock;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // GAIN only restores full volume. Both LOSS cases return early unless
            // PlaybackState.isPlaying is true, and otherwise reach togglePlaybackOnFocus.
            // The duck case only lowers volume to 0.2.
            switch (focusChange){
                case AudioManager.AUDIOFOCUS_GAIN:
                    player.a(1.0f);
                    if (!PlaybackState.isPlaying) return;
                    break;
                // No break here: after its own check, control falls through into the LOSS case,
                // which repeats the check before calling togglePlaybackOnFocus.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT :
                    if (!PlaybackState.isPlaying) return;
                case AudioManager.AUDIOFOCUS_LOSS :
                    if (!PlaybackState.isPlaying) return;
                    togglePlaybackOnFocus();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK :
                    player.a(0.2f);
                    break;
            }
        }
    };


    //endregion

    public PlayerService() {
        super(null);
    }

    @Override
    public void a() {

    }

    @Override
    public void a(boolean isLoading) {

    }

    /**
     * The only active player callback. State 4 is passed on to handleTrackEnded; state 3 with
     * playWhenReady either does the start-of-track work while firstPlayPending is set or just
     * re-syncs the notification; the wake lock follows playWhenReady regardless of state.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {

        if (playbackState == 4) {
            player.a(0L);
            handleTrackEnded();
        }
        if (playbackState == 3 && playWhenReady) {
            // PlaybackState.activity is cast to PlayerActivity without a check, so it must hold
            // that activity whenever a track first becomes ready.
            if (firstPlayPending) {
                firstPlayPending = false;
                ((PlayerActivity) PlaybackState.activity).onPlayStateChanged(true);
                ((PlayerActivity)PlaybackState.activity).startProgressUpdates();
                PlaybackState.isPlaying = true;
                // showNotification ends by calling refreshNotification, so both branches leave the
                // text and the play control in sync.
                if (notificationBuilder == null) {
                    showNotification();
                } else {
                    refreshNotification();
                }
            } else {
                updateNotification(player.D());
            }
        }
        if (playWhenReady) {
            // The lock expires on its own after 60000 ms (one minute); isHeld prevents a second
            // acquire while it is held, and any callback with playWhenReady false releases it.
            if (!wakeLock.isHeld())
                wakeLock.acquire(60000);
        } else {
            if (wakeLock.isHeld())
                wakeLock.release();
        }
    }

    @Override
    public void a(u parameters) {

    }

    @Override
    public void a(d0 timeline, Object manifest, int reason) {

    }

    @Override
    public void a(p trackGroups, c.a.b.a.n0.g trackSelections) {

    }

    @Override
    public void b(int repeatMode) {

    }

    @Override
    public void a(c.a.b.a.f error) {

    }

    //region Player Control Methods
    private void playTrack(final int index) {
        // Set before any early return, so it stays true after a failed offline lookup until some
        // track reaches the ready callback.
        firstPlayPending = true;
        // Data source factory
        dataSourceFactory = new m(getApplicationContext(), x.a(getApplicationContext(), ""), bandwidthMeter);
        // SIZE here is the number of digits in index, not the playlist size: index 12 prints SIZE
        // = 2.
        System.out.println("INDEX =  " + index + " SIZE = " + String.valueOf(index).length());

        // Media source: a downloaded file when offline, the verse URL otherwise
        f mediaSource = null;
        if (!isNetworkAvailable()) {
            int fileNumber = index+1;
            if(!isNetworkAvailable() && new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "DraveVio" + "/" + "MaherMuaiqly" + "/" +"0"+fileNumber+ ".mp3").exists()){
                mediaSource = new f(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "DraveVio" + "/" + "MaherMuaiqly" + "/" +"0"+ fileNumber+ ".mp3"), dataSourceFactory, extractorsFactory, null, null);
            }else{
                if(!isNetworkAvailable() && new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "DraveVio" + "/" + "MaherMuaiqly" + "/" +"00"+fileNumber+ ".mp3").exists()){
                    mediaSource = new f(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "DraveVio" + "/" + "MaherMuaiqly" + "/" +"00"+ fileNumber+ ".mp3"), dataSourceFactory, extractorsFactory, null, null);
                }else{
                    if (isNetworkAvailable()) {
                        ((PlayerActivity) PlaybackState.activity).showOfflineMessage();
                        return;
                    } else {
                        // Last offline fallback, the unpadded name, e.g. 12.mp3 for index 11.
                        if(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "DraveVio" + "/" + "MaherMuaiqly" + "/" + fileNumber+ ".mp3").exists()){
                            mediaSource = new f(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +"/" + "DraveVio"+"/"+"MaherMuaiqly"+"/"+ fileNumber+ ".mp3"), dataSourceFactory, extractorsFactory, null, null);
                        }else{
                            ((PlayerActivity) PlaybackState.activity).showOfflineMessage();
                            return;
                        }
                    }
                }

            }
        } else {
            // When online, the URL is used even if a downloaded copy exists.
            mediaSource = new f(Uri.parse(playlist.get(index).getUrl()), dataSourceFactory, extractorsFactory, null, null);
        }
        // After these two player calls, the first ready callback with playWhenReady true completes
        // the start-up work guarded by firstPlayPending.
        player.a(mediaSource);
        player.a(true);
        ((PlayerActivity) PlaybackState.activity).setupSeekBar();
        ((PlayerActivity) PlaybackState.activity).setSongTitle("سورة "+playlist.get(index).getName());
        ((PlayerActivity) PlaybackState.activity).setSongType(playlist.get(index).getType()+" عدد آياتها "+ playlist.get(index).getAyatCount());
        // Saved only after a media source was handed to the player, so onStartCommand restores the
        // last index that reached this point.
        AppPreferences appPreferences = new AppPreferences(getApplicationContext());
        appPreferences.setAudioIndex(index);
    }

    /**
     * Tears down in order: tell the activity if playing, clear isPlaying, make the final player
     * calls and null the player, give up focus and receivers, then stop the service and drop the
     * foreground notification.
     */
    private void stopPlayerService(Intent intent) {
        if (PlaybackState.isPlaying) {
            ((PlayerActivity) PlaybackState.activity).onPlayStateChanged(false);
            ((PlayerActivity) PlaybackState.activity).stopBlinking();
        }
        try {
            PlaybackState.isPlaying = false;
            player.a(false);
            player.b();
            player.a();
            player = null;
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; catching it here lets a repeated stop still reach stopService and
            // stopForeground.
            try {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);
                unregisterReceiver(becomingNoisyReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            stopService(intent);
            // Passing true also removes notification 101 that startForeground posted.
            stopForeground(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Syncs the play control and PlayerActivity's play state with isPlaying, then reposts
     * notification 101. On Android O and later it replaces entry 1 of notificationBuilder.b_4 with
     * a Pause or Play i.a_2; below O it swaps the icon in the custom RemoteViews. Any exception,
     * for example from a null builder before showNotification has run, is printed and ignored.
     */
    @SuppressLint("RestrictedApi")
    private void updateNotification(Boolean isPlaying){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.b_4.remove(1);
                Intent toggleIntent = new Intent(this, PlayerService.class);
                toggleIntent.setAction("action.ACTION_TOGGLE");
                // Same component, action and request code 0 as the toggle PendingIntent in
                // showNotification, so FLAG_UPDATE_CURRENT reuses that PendingIntent rather than
                // creating another.
                PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, toggleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (isPlaying) {
                    notificationBuilder.b_4.add(1, new i.a_2(R.drawable.ic_pause_white_24dp, "Pause", togglePendingIntent));
                    ((PlayerActivity) PlaybackState.activity).onPlayStateChanged(true);
                } else {
                    notificationBuilder.b_4.add(1, new i.a_2(R.drawable.ic_play_arrow_white_24dp, "Play", togglePendingIntent));
                    ((PlayerActivity) PlaybackState.activity).onPlayStateChanged(false);
                }
            } else {
                if (isPlaying) {
                    notificationView.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
                    ((PlayerActivity) PlaybackState.activity).onPlayStateChanged(true);
                } else {
                    notificationView.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_play_arrow_white_24dp);
                    ((PlayerActivity) PlaybackState.activity).onPlayStateChanged(false);
                }
            }
            // Same ID as startForeground uses, so this replaces the foreground notification in
            // place.
            notificationManager.notify(101, notificationBuilder.a());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds the notification once, starts the service in the foreground with it, then refreshes
     * it. Tapping the body opens PlayerActivity with the extra isnoti set to true; the controls
     * send ACTION_TOGGLE, ACTION_NEXT, ACTION_PREVIOUS and ACTION_STOP back to this service, where
     * onStartCommand dispatches them.
     */
    private void showNotification(){
        notificationView = new RemoteViews(getPackageName(), R.layout.layout_noti_small);
        Intent intentMainLanding = new Intent(this, PlayerActivity.class);
        intentMainLanding.setAction(Intent.ACTION_MAIN);
        intentMainLanding.addCategory(Intent.CATEGORY_LAUNCHER);
        intentMainLanding.putExtra("isnoti", true);
        PendingIntent pendingIntentMainLanding = PendingIntent.getActivity(this, 0, intentMainLanding, 0);
        Intent toggleIntent = new Intent(this, PlayerService.class);
        toggleIntent.setAction("action.ACTION_TOGGLE");
        PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, toggleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The four service PendingIntents all use request code 0 but stay distinct because their
        // actions differ.
        Intent nextIntent = new Intent(this, PlayerService.class);
        nextIntent.setAction("action.ACTION_NEXT");
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, 0);
        Intent previousIntent = new Intent(this, PlayerService.class);
        previousIntent.setAction("action.ACTION_PREVIOUS");
        PendingIntent previousPendingIntent = PendingIntent.getService(this, 0, previousIntent, 0);
        Intent stopIntent = new Intent(this, PlayerService.class);
        stopIntent.setAction("action.ACTION_STOP");
        // FLAG_CANCEL_CURRENT cancels any earlier stop PendingIntent, so only the newest one is
        // valid.
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        String strAppName = getString(R.string.app_name);
        i.e notiBuilder = new i.e(this);
        notiBuilder.a(BitmapFactory.decodeResource(getResources(), R.drawable.khalid));
        notiBuilder.b(PlaybackState.artistName);
        notiBuilder.e(Color.WHITE);
        notiBuilder.a(pendingIntentMainLanding);
        notiBuilder.f(R.drawable.ic_notification);
        notiBuilder.c(playlist.get(currentIndex).getId() + " " + playlist.get(currentIndex).getName());
        notiBuilder.a(strAppName);
        notiBuilder.d(true);
        notificationBuilder = notiBuilder;
        // From Android O a notification must belong to a channel; here the channel ID and name are
        // both the app name, with low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String strChannelName = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(strAppName, strChannelName, importance);
            notificationManager.createNotificationChannel(mChannel);
            MediaSessionCompat mMediaSession = new MediaSessionCompat(getApplicationContext(), getString(R.string.app_name));
            mMediaSession.a(3);
            notificationBuilder.a(new androidx.media.j.a_2()
                    .a(mMediaSession.a())
                    .a(true)
                    .a(new int[]{1, 3})
                    .a(androidx.media.k.a_2.a(getApplicationContext(), android.media.session.PlaybackState.ACTION_STOP))
            );
            notificationBuilder.a(new i.a_2(R.drawable.ic_skip_previous_black_24dp, "Prvious", previousPendingIntent));
            notificationBuilder.a(new i.a_2(R.drawable.ic_pause_white_24dp, "Pause", togglePendingIntent));
            notificationBuilder.a(new i.a_2(R.drawable.ic_skip_next_black_24dp, "Next", nextPendingIntent));
            notificationBuilder.a(new i.a_2(R.drawable.ic_close_white_24dp, "Close", stopPendingIntent));
            notificationBuilder.b(PlaybackState.artistName);
            notificationBuilder.a((CharSequence) (playlist.get(currentIndex).getId()+" "+playlist.get(currentIndex).getName()));
        } else {
            notificationView.setOnClickPendingIntent(R.id.imageView_noti_play, togglePendingIntent);
            notificationView.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);
            notificationView.setImageViewResource(R.id.imageView_noti_play, R.drawable.ic_pause_white_24dp);
            notificationView.setTextViewText(R.id.status_bar_track_name, playlist.get(currentIndex).getId()+" "+playlist.get(currentIndex).getName());
            notificationView.setTextViewText(R.id.status_bar_artist_name, PlaybackState.artistName);
            notificationBuilder.c(notificationView);
            notificationBuilder.b(notificationView);
        }
        // This is the only startForeground call, so the service becomes foreground only after the
        // first track reaches the ready callback.
        startForeground(101, notificationBuilder.a());
        refreshNotification();
    }
    //endregion

    //region Utility Methods
    private ArrayList<Verse> loadVerses() {

        // Read the JSON file from assets
        JSONObject jObject = readVersesFromAssets();

        // get the verses from the json file
        try {
            verses = jObject.getJSONArray("versets");

            // looping through the verses
            for (int i = 0; i < PlaybackState.verseCount; i++) {
                JSONObject versetObject = verses.getJSONObject(i);
                verseUrl = versetObject.getString("url");
                verseId = versetObject.getString("id");
                verseName = versetObject.getString("name");
                verseNameFr = versetObject.getString("nameFr");
                verseAyat = versetObject.getString("ayat");
                verseType = versetObject.getString("type");

                // creating verse object
                Verse track = new Verse(verseId, verseName, verseNameFr, verseAyat, verseType, verseUrl);

                // adding verse to the list
                playlist.add(track);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return playlist;
    }

    /**
     * Repeat wins over shuffle when both flags are set. Shuffle draws from 0 to size - 1 (size 5
     * gives nextInt(5), so 0 to 4) and can pick the same track again. Unlike playNext, these two
     * branches do not call refreshNotification; the text updates when the new track's first ready
     * callback runs.
     */
    private void handleTrackEnded() {
        if (PlayerActivity.repeatEnabled) {
            playTrack(currentIndex);
        } else if (PlayerActivity.shuffleEnabled) {
            Random random = new Random();
            int lowest = 0;
            int highest = playlist.size() - 1;
            currentIndex = random.nextInt((highest - lowest) + 1) + lowest;
            playTrack(currentIndex);
        } else
            playNext();
    }

    /**
     * Toggles only when player.D() returns true, so focus loss can flip playback in one direction
     * only; exceptions are printed and ignored.
     */
    private void togglePlaybackOnFocus(){
        try {
            if (player.D()) {
                togglePlayPause();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the player.a(boolean) argument from player.D(), then hands the fresh player.D() to
     * updateNotification so the notification and the activity follow. PlaybackState.isPlaying is
     * left as it was.
     */
    private void togglePlayPause(){
        if (player.D()) {
            player.a(false);
        } else {
            player.a(true);
        }
        updateNotification(player.D());
    }

    /**
     * Rewrites the notification text from the current verse and PlaybackState.artistName, then
     * reposts through updateNotification. It needs showNotification to have run, because it
     * dereferences notificationBuilder on O and later and notificationView below O.
     */
    private void refreshNotification(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.b(PlaybackState.artistName);
            notificationBuilder.a((CharSequence) (playlist.get(currentIndex).getId() + " " + playlist.get(currentIndex).getName()));
        } else {
            notificationView.setTextViewText(R.id.status_bar_track_name, playlist.get(currentIndex).getId() + " " + playlist.get(currentIndex).getName());
            notificationView.setTextViewText(R.id.status_bar_artist_name, PlaybackState.artistName);
        }
        updateNotification(player.D());
    }
    //endregion

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Reads dravevio.json into a single buffer sized by available(), decodes it as UTF-8 and
     * parses it; returns null on a read or parse error.
     */
    public JSONObject readVersesFromAssets() {
        JSONObject verseObject = null;
        try {
            InputStream is = getAssets().open("dravevio.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            verseObject = new JSONObject(json);
            return verseObject;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Audio focus is requested once here, when the service is created, not per track.
     * super.onCreate runs last, after the player, wake lock, notification manager and noisy-audio
     * receiver exist.
     */
    @Override
    public void onCreate() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        bandwidthMeter = new k();
        c.a.b.a.n0.a_2.a_3 videoTrackSelectionFactory = new c.a.b.a.n0.a_2.a_3(bandwidthMeter);
        c.a.b.a.n0.c_2 trackSelector = new c.a.b.a.n0.c_2(videoTrackSelectionFactory);

        dataSourceFactory = new m(getApplicationContext(), x.a(getApplicationContext(), "sampleplayer"), bandwidthMeter);
        extractorsFactory = new c.a.b.a.i0.c_2();
        player = c.a.b.a.h.a(getApplicationContext(), trackSelector);
        // Passes this service, a v.a_2, to the player; a(boolean, int) is the only one of its
        // callbacks here with a body.
        player.a(this);
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlayerService.class.getName());
        wakeLock.setReferenceCounted(false);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Unregistered only in stopPlayerService.
        registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        super.onCreate();
    }

    /**
     * Runs for every start intent: rebuilds playlist, restores currentIndex, then dispatches on
     * the action, so NEXT and PREVIOUS move from the saved index. A null intent, as the system
     * delivers when it restarts a START_STICKY service, throws inside the try and is only printed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resetting first matters because loadVerses appends; without it, each start would add
        // every verse again.
        playlist = new ArrayList<>();
        playlist = loadVerses();
        AppPreferences appPreferences = new AppPreferences(getApplicationContext());
        currentIndex = appPreferences.getAudioIndex();
        try {
            switch (intent.getAction()) {
                case "action.ACTION_PLAY":
                    playTrack(pendingIndex);
                    // Set even when playTrack returned early with the offline message.
                    currentIndex = pendingIndex;
                    break;
                case "action.ACTION_NEXT":
                    playNext();
                    break;
                case "action.ACTION_PREVIOUS":
                    playPrevious();
                    break;
                case "action.ACTION_STOP":
                    stopPlayerService(intent);
                    ((PlayerActivity) PlaybackState.activity).incrementSongIndex();
                    break;
                case "action.ACTION_TOGGLE":
                    togglePlayPause();
                    break;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return START_STICKY;
    }

    /**
     * Wraps around: with 10 tracks, index 9 goes to 0.
     */
    public void playNext() {
        if (currentIndex == playlist.size() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
        playTrack(currentIndex);
        refreshNotification();

    }

    /**
     * Wraps around: index 0 goes to size - 1, e.g. 9 for 10 tracks.
     */
    public void playPrevious() {
        if (currentIndex == 0) {
            currentIndex = playlist.size() - 1;
        } else {
            currentIndex--;
        }
        playTrack(currentIndex);
        refreshNotification();

    }

    @Override
    public void onDestroy() {
        // Only calls super; the player, focus and receivers are released in stopPlayerService.
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

}
