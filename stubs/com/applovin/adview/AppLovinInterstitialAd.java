// Stand-in for the AppLovin interstitial, which is not rebuilt here: no ad is ever ready to display.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

public class AppLovinInterstitialAd {
    public static boolean isAdReadyToDisplay(Context context) {
        // The real SDK reports true once an interstitial has been preloaded.
        return false;
    }

    public static void show(Activity activity) {
    }
}
