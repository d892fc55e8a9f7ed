/*
 * Shows the splash layout, sets up an interstitial ad and schedules navigation to PlayerActivity.
 * At 3200 ms it calls interstitialAd.d() if interstitialAd.b() is true and starts PlayerActivity
 * otherwise, finishing in both cases. In the first case PlayerActivity is started by the ad
 * listener's a() callback, which also calls loadInterstitialAd again.
 */
package com.dravevio.muaiqly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.dravevio.muaiqly.util.ViewHelper;

public class SplashScreen extends Activity {
    // Interstitial Full Screen Ad
    private com.google.android.gms.ads.j interstitialAd;
    // Runs both splash steps; leaving the screen cancels them.
    private final Handler handler = new Handler();
    /**
     * The progress view is hidden at 3000 ms, 200 ms before navigation at 3200 ms.
     */
    private void scheduleSplashNavigation(){
        final LinearLayout progressLayout = findViewById(R.id.lyt_progress);
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.setAlpha(1f);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHelper.hideView(progressLayout);
            }
        }, 3000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent mainIntent = new Intent(SplashScreen.this, PlayerActivity.class);
                if (interstitialAd != null && interstitialAd.b()) {
                    interstitialAd.d();
                } else {
                    startActivity(mainIntent);
                }
                // Runs on both branches, so the splash leaves the back stack.
                finish();
            }
        }, 3200);
    }

    /**
     * The request is skipped when either c() or b() is true, so calls from onCreate and from the
     * listener only request when both are false.
     */
    private void loadInterstitialAd() {
        if (!interstitialAd.c() && !interstitialAd.b()) {
            com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.d.a_2()
                    .a();
            interstitialAd.a(adRequest);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Advertisement Start
        com.google.android.gms.ads.l.a(this, "ca-app-pub-0000000000000000~0000000000");
        interstitialAd = new com.google.android.gms.ads.j(this);
        interstitialAd.a(getString(R.string.id_interstitial));
        loadInterstitialAd();

        interstitialAd.a(new com.google.android.gms.ads.b_2() {
            @Override
            public void a() {
                loadInterstitialAd();
                final Intent mainIntent = new Intent(SplashScreen.this, PlayerActivity.class);
                startActivity(mainIntent);
            }
        });
        // Advertisement End
        scheduleSplashNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback on this handler, both delayed runnables
        // included.
        handler.removeCallbacksAndMessages(null);
    }
}
