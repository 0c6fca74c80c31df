// Stand-in for the AdMob banner view, which is not rebuilt here: an empty frame that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Ignores attrs, whereas the real view reads adSize and adUnitId from the layout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real loadAd fetches and shows a banner and notifies listeners.
     */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
