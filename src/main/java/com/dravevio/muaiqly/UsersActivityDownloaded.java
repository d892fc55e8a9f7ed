/*
 * Lists the MP3 files found in the public Downloads/DraveVio/MaherMuaiqly folder, each as a Verse
 * named by its file stem, sorted by number, and lets DownloadedVersetAdapter play or delete them
 * through playVerse and deleteDownloadedFile. The folder is read once in onCreate; a delete
 * removes the file here and the entry in the adapter, with no rescan. The ad banner and title
 * setup match UsersActivity and use the same layout.
 */
package com.dravevio.muaiqly;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.g;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UsersActivityDownloaded extends AppCompatActivity {

    private FrameLayout adContainer;
    TextView titleText;
    private g adView;

    private com.google.android.gms.ads.e createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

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

    /**
     * Filled by loadDownloadedVersets and shared with the adapter, which removes entries on
     * delete.
     */
    ArrayList<Verse> downloadedVersets = new ArrayList<Verse>();

    class Mp3Filter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            // The check is case-sensitive: ".mp3" and ".MP3" pass, ".Mp3" does not.
            if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                return (true);
            }
            return (false);
        }
    }

    public void deleteDownloadedFile(String inputFile) {
        // inputFile is the stem without extension, e.g. "005" maps to .../MaherMuaiqly/005.mp3.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/MaherMuaiqly/" + inputFile + ".mp3");
        if (file.exists()) {
            file.delete();
            Toast.makeText(getApplicationContext(), "تم حذف الملف بنجاح", Toast.LENGTH_SHORT).show();
        } else {
            // A missing file only logs to standard output, with no toast.
            System.out.println(inputFile + "  Not Deleted ");
        }
    }

    public void playVerse(int index) {
        // The index goes into the static field before the play intent is sent, as in
        // UsersActivity.
        PlayerService.pendingIndex = index;
        final Intent intent = new Intent(this, PlayerService.class);
        intent.setAction("action.ACTION_PLAY");
        startService(intent);
    }

    public ArrayList<Verse> loadDownloadedVersets() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/DraveVio/MaherMuaiqly/");
        // listFiles returns null while the folder does not exist yet
        File[] files = dir.listFiles(new Mp3Filter());
        // A folder with no MP3 files leaves the list as it was.
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Drops the last four characters, the extension, e.g. "012.mp3" becomes "012".
                Verse verse = new Verse(file.getName().substring(0, file.getName().length() - 4));
                downloadedVersets.add(verse);
            }
        }
        // Appends to the field without clearing it, so a second call would list each file twice.
        return downloadedVersets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        adContainer = findViewById(R.id.ad_view_container);
        // Create an ad.
        adView = new g(this);
        adView.setAdUnitId(getString(R.string.id_banner));
        adContainer.addView(adView);
        loadAd();

        titleText = findViewById(R.id.titre_txt);
        titleText.setText("قائمة السور المحملة");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DROIDKUFI-BOLD.TTF");
        titleText.setTypeface(typeface);

        RecyclerView recyclerView = findViewById(R.id.rvContacts);
        downloadedVersets = loadDownloadedVersets();
        // listFiles gives no set order. getNumber strings compare lexicographically, which matches
        // numeric order for equal-length padded stems such as "009" before "010".
        Collections.sort(downloadedVersets, new Comparator<Verse>() {
            @Override
            public int compare(Verse v1, Verse v2) {
                return v1.getNumber().compareTo(v2.getNumber());
            }
        });
        // Mode 2 matches the online list's animation mode.
        DownloadedVersetAdapter adapter = new DownloadedVersetAdapter(UsersActivityDownloaded.this, downloadedVersets, 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
