/*
 * Static fields and helpers that the screens and PlayerService share within one process, plus
 * lookups of resources and downloaded files by a surah's playlist index.
 */
package com.dravevio.muaiqly.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * State shared by the app's activities and PlayerService.
 */
public class PlaybackState {
    public static boolean isPlaying;
    // The PlayerActivity on screen; it sets this itself.
    public static Activity activity;
    public static String artistName = "الشيخ ماهر المعيقلي";
    public static int verseCount = 114;
    /**
     * Set by initialize, and getResourceId reads it, so initialize must run before any resource
     * lookup.
     */
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }

    /** Whether the surah at this playlist index was downloaded, e.g. index 4 as 005.mp3. */
    public static boolean isDownloaded(int index) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/DraveVio/MaherMuaiqly/" + formatNumber(String.valueOf(index + 1)) + ".mp3").exists();
    }

    /** The id of this package's resource of that name and type, 0 when there is none. */
    public static int getResourceId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** "42" and "042" both give "042"; a name that is no number throws NumberFormatException. */
    public static String formatNumber(String number) {
        // This only pads, never cuts: 1234 stays 1234, and -5 gives -05 because the sign counts
        // toward the width of three.
        return String.format(Locale.US, "%03d", Integer.parseInt(number));
    }
}
