/*
 * The entry animation for list rows, started after a delay that depends on the row's position.
 */
package com.dravevio.muaiqly.util;

import android.view.View;

public class ListAnimator {
    /**
     * A row's entry: it rises into place and fades in. During the first load each row starts
     * 20 ms after the one above it; position -1 starts at once. Every caller passes mode 2, the
     * only animation there is.
     */
    public static void animate(View view, int position, int mode) {
        // Row 10 starts 200 ms after the call. It is made invisible and offset first so it stays
        // hidden until then.
        view.setTranslationY(100f);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setDuration(300)
                .setStartDelay(position == -1 ? 0 : position * 20L).start();
    }
}
