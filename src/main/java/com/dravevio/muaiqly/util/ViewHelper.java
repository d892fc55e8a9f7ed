/*
 * Hides a view with a short fade instead of all at once.
 */
package com.dravevio.muaiqly.util;

import android.view.View;

public class ViewHelper {
    /** Fades the view out within 150 ms, then removes it from the layout. */
    public static void hideView(final View view) {
        view.animate().alpha(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Alpha stays 0 afterwards, so showing the view again needs its alpha restored as
                // well as its visibility.
                view.setVisibility(View.GONE);
            }
        });
    }
}
