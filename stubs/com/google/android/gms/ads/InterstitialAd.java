// Stand-in for the AdMob interstitial, which is not rebuilt here: no ad ever loads, so none shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        // The real isLoaded turns true once loadAd has fetched an ad.
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
