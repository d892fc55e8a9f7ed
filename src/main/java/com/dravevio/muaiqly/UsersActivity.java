/*
 * Lists the full recitation playlist, starts playback through PlayerService, and downloads single
 * files with the system DownloadManager into the public Downloads folder under
 * DraveVio/MaherMuaiqly. onCreate must run first: it fetches the DownloadManager that
 * downloadVerse uses and registers the completion receiver that onDestroy unregisters. A download
 * goes from the row button through onDownloadClicked, which checks the permission and
 * PlaybackState.isDownloaded, to downloadVerse, which enqueues it and records its id; the receiver
 * posts a notification once the recorded ids are gone. A banner ad sized to the screen width sits
 * above the list.
 */
package com.dravevio.muaiqly;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.i;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.g;
import com.dravevio.muaiqly.util.PlaybackState;

import java.util.ArrayList;

public class UsersActivity extends AppCompatActivity {


    private g adView;

    private FrameLayout adContainer;
    TextView titleText;

    ArrayList<Verse> versets;
    /**
     * Ids of downloads still awaited; downloadVerse clears it before adding, so it holds at most
     * the latest id.
     */
    ArrayList<Long> pendingDownloadIds = new ArrayList<Long>();

    private DownloadManager downloadManager;
    private long downloadId;
    private Uri downloadUri;

    private void downloadVerse(int index) {
        // File names are the 1-based index padded to three digits
        if (index < 9) {
            // Example: index 4 gives "005", index 9 gives "010", index 113 gives "114".
            downloadUri = Uri.parse("https://server12.mp3quran.net/maher/00" + (index + 1) + ".mp3");
        } else if (index >= 9 && index < 99) {
            downloadUri = Uri.parse("https://server12.mp3quran.net/maher/0" + (index + 1) + ".mp3");
        } else {
            downloadUri = Uri.parse("https://server12.mp3quran.net/maher/" + (index + 1) + ".mp3");
        }
        pendingDownloadIds.clear();

        DownloadManager.Request request = new DownloadManager.Request(downloadUri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // Roaming is refused while both Wi-Fi and mobile data are allowed.
        request.setAllowedOverRoaming(false);
        request.setTitle("تحميل سورة " + PlayerService.playlist.get(index).getName());
        request.setDescription("يتم الآن تحميل السورة وتجدها في قائمة السور المحملة بعد الإنتهاء من تحميلها");
        request.setVisibleInDownloadsUi(true);
        // The saved name follows the same three-digit rule, so UsersActivityDownloaded lists it by
        // that stem, e.g. index 4 saves as 005.mp3 and shows as "005".
        if (index < 9) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/DraveVio/MaherMuaiqly//00" + (index + 1) + ".mp3");
        } else if (index >= 9 && index < 99) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/DraveVio/MaherMuaiqly//0" + (index + 1) + ".mp3");
        } else {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/DraveVio/MaherMuaiqly//" + (index + 1) + ".mp3");
        }
        // enqueue returns at once with an id; the transfer runs in the system service and its end
        // arrives through downloadReceiver.
        downloadId = downloadManager.enqueue(request);
        Log.e("OUT", "" + downloadId);
        Toast.makeText(getApplicationContext(), "جاري تحميل الملف على الجهاز", Toast.LENGTH_SHORT).show();
        pendingDownloadIds.add(downloadId);
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the broadcast carries no id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Log.e("IN", "" + id);
            // The cast to Long makes remove(Object) drop the matching id rather than remove(int)
            // treat it as a position. An id not in the list removes nothing, so the notification
            // then appears only if the list was already empty.
            pendingDownloadIds.remove((Long) id);
            if (pendingDownloadIds.isEmpty()) {
                Log.e("INSIDE", "" + id);
                i.e mBuilder = new i.e(UsersActivity.this);
                mBuilder.f(R.drawable.ic_file_download_black_24dp);
                mBuilder.b("الشيخ ماهر المعيقلي");
                mBuilder.a((CharSequence) "تم تحميل الملف بنجاح");

                NotificationManager mNotificationManager =
                        (NotificationManager) UsersActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 455 makes each new completion notification replace the previous one
                // rather than stack.
                mNotificationManager.notify(455, mBuilder.a());
            }
        }
    };

    private com.google.android.gms.ads.e createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);
        // Ad size for the screen width in dp.
        return com.google.android.gms.ads.e.a(this, adWidth);
    }

    private void loadAd() {
        com.google.android.gms.ads.d.a_2 adBuilder = new com.google.android.gms.ads.d.a_2();
        adBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        com.google.android.gms.ads.d adRequest = adBuilder.a();
        com.google.android.gms.ads.e adSize = createAdSize();
        adView.setAdSize(adSize);
        adView.a(adRequest);
    }

    public void onDownloadClicked(int index) {
        // When the permission is missing the request dialog opens and nothing downloads; the user
        // has to tap again after granting.
        if (hasStoragePermission()) {
            if (!PlaybackState.isDownloaded(index)) {
                downloadVerse(index);
            } else {
                Toast.makeText(getApplicationContext(), "لقد قمت بتحميل الملف سابقا", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void playVerse(int index) {
        // The index goes into the static field first, then the service is started with the play
        // action string.
        PlayerService.pendingIndex = index;
        final Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        startService(intent);
    }
    public boolean hasStoragePermission() {
        // Below Android 6.0 the permission is granted at install time, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        adContainer = findViewById(R.id.ad_view_container);
        // Create an ad.
        adView = new g(this);
        adView.setAdUnitId(getString(R.string.id_banner));
        adContainer.addView(adView);
        loadAd();
        titleText = findViewById(R.id.titre_txt);
        titleText.setText("قائمة السور");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DROIDKUFI-BOLD.TTF");
        titleText.setTypeface(typeface);

        RecyclerView recyclerView = findViewById(R.id.rvContacts);
        // Same list object as the service playlist, not a copy, so row positions are playlist
        // indices; mode 2 goes to ListAnimator.
        versets = PlayerService.playlist;
        OnlineVersetAdapter adapter = new OnlineVersetAdapter(UsersActivity.this, versets, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
    }

}
