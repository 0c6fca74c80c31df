/*
 * Keeps one interstitial ad in a static field for the whole process. init creates the ad and
 * starts loading it, isReady says whether it can be shown, and loadAd requests the next one. init
 * must run before loadAd or showAd, which use the field directly.
 */
package com.quavelin.tinderstickers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial shared by the screens, created once at app start. It is ready only when
 * its ad has loaded.
 */
public class InterstitialHelper {
    private static InterstitialAd interstitialAd;

    public static void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        loadAd();
    }

    public static boolean isReady() {
        // False before init, and also while a request is still loading.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public static void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAd(Activity activity) {
        interstitialAd.show();
    }
}
