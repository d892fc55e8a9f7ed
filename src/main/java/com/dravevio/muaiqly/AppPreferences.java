/*
 * Reads and writes two integer settings, an audio index and a rating count, in the app's private
 * SharedPreferences file. Every getter and setter fetches that file again from the stored context,
 * so the prefs field only holds the last lookup.
 */
package com.dravevio.muaiqly;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences prefs;
    private Context context;

    public AppPreferences(Context context)
    {
        this.context = context;
    }

    public int getAudioIndex()
    {
        prefs = context.getSharedPreferences("com.dravevio.muaiqly.STORAGE", Context.MODE_PRIVATE);
        return prefs.getInt("audioIndex", 0);
    }
    public void setAudioIndex(int index)
    {
        prefs = context.getSharedPreferences("com.dravevio.muaiqly.STORAGE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("audioIndex", index);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // getAudioIndex right after this already sees the new index.
        editor.apply();
    }

    public int getRating()
    {
        prefs = context.getSharedPreferences("com.dravevio.muaiqly.STORAGE", Context.MODE_PRIVATE);
        // -1 comes back until setRating has been called once, which keeps "never set" apart from
        // any stored count.
        return prefs.getInt("nbre_rating", -1);
    }
    public void setRating(int index)
    {
        prefs = context.getSharedPreferences("com.dravevio.muaiqly.STORAGE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("nbre_rating", index);
        editor.apply();
    }
}
