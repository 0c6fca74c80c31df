/*
 * Full-screen pager over the images in LoveQuoteImages.loveQuoteIds, opened at the index passed as
 * "position", with a share button, a banner ad and the same back-press interstitial as
 * FBShareStickerFragmentActivity. onCreate sets up the ad, records the "showTutorial" flag and
 * reads the "type" extra. It then installs StickerPagerAdapter on the pager, jumps to the
 * requested page and wires the share button and toolbar. The adapter and the share button both
 * index loveQuoteIds directly, so page i shows and shares the same image. Both ad objects are
 * driven from onResume and onPause, and the banner is destroyed in onDestroy.
 */
package com.quavelin.tinderstickers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.quavelin.tinderstickers.lib.ClipLabsJazzyViewPager;
import com.quavelin.tinderstickers.lib.JazzyPageWrapper;
import com.quavelin.tinderstickers.util.LoveQuoteImages;
import com.quavelin.tinderstickers.util.ShareHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class FBStickersFragmentActivity extends android.support.v7.app.AppCompatActivity {
    ClipLabsJazzyViewPager pager;
    private AdView adView;
    private Toolbar toolbar;
    private SharedPreferences preferences;
    /**
     * Created at construction with this activity; it is resumed and paused alongside the banner.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Counts back presses across calls to onBackPressed, which uses it to choose between showing
     * an ad and exiting.
     */
    private int backPressCount = 0;

    int[] stickers;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_fragment_activity);
        
        //setup adView
        setupAdView();

        //get preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        
        //mark the tutorial flag on first use
        boolean showTutorial = preferences.getBoolean("showTutorial",false);
        // A missing key reads as false, so the flag is written true only on the first launch of
        // this screen.
        if(!showTutorial)
        {
            //put that boolean to true
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putBoolean("showTutorial", true);
            sharedPreferencesEditor.commit();
        }
        
        Intent i = getIntent();
        // Index of the grid cell the user tapped; defaults to the first page when the extra is
        // absent.
        final int pos = i.getIntExtra("position",0);
        int type = i.getIntExtra("type", 0);
        if(type==0)
        {
            stickers = LoveQuoteImages.loveQuoteIds;
        }
        else if(type==1)
        {
            stickers = LoveQuoteImages.loveQuoteIds;
        }

        pager = findViewById(R.id.pager);
        // Selects the Stack effect from ClipLabsJazzyViewPager.TransitionEffect for page swipes.
        pager.setTransitionEffect(ClipLabsJazzyViewPager.TransitionEffect.Stack);
        pager.setAdapter(new StickerPagerAdapter());
        pager.setPageMargin(30);
        // Must come after setAdapter, since the pager has no pages to jump to until an adapter
        // reports its count.
        pager.setCurrentItem(pos);

        ImageView share = findViewById(R.id.Btnshare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page index is used directly as the index into loveQuoteIds, the same
                // image instantiateItem placed on that page.
                int value = pager.getCurrentItem();
                Log.d("check","value : "+value);
                ShareHelper.shareSticker(FBStickersFragmentActivity.this, LoveQuoteImages.loveQuoteIds[value]);
            }
        });
        setupToolbar();
    }

    private void setupToolbar()
    {
        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.setTitle("Quotes Share Screen");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle menu Items
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private class StickerPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView view = new ImageView(FBStickersFragmentActivity.this);
            // Page position maps one-to-one to an index in loveQuoteIds, bounded by getCount.
            view.setImageResource(LoveQuoteImages.loveQuoteIds[position]);
            // Each channel is floor(random*128), which is 0 to 127, plus 64, giving 64 to 191;
            // e.g. a draw of 0.5 gives 64 + 64 = 128. This keeps backgrounds mid-toned, and a new
            // colour is drawn each time a page is rebuilt.
            view.setBackgroundColor(Color.rgb((int)Math.floor(Math.random() * 128) + 64,
                    (int)Math.floor(Math.random() * 128) + 64,
                    (int)Math.floor(Math.random() * 128) + 64));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Registers the view under its position so that destroyItem can look it up later with
            // findViewFromObject.
            pager.setObjectForPosition(view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the page up by position through the pager's registry, not through the object
            // argument.
            container.removeView(pager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return LoveQuoteImages.loveQuoteIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The pager may wrap each page in a JazzyPageWrapper, so there the page is the
            // wrapper's first child; otherwise the view itself is compared.
            if (view instanceof JazzyPageWrapper) {
                JazzyPageWrapper wrapper = (JazzyPageWrapper) view;
                return wrapper.getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }
    }

    /**
     * Must run before onResume, which calls adView.resume on the banner found here.
     */
    private void setupAdView() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, and the StartAppAd is notified after it.
        adView.pause();
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Same alternating logic as FBShareStickerFragmentActivity and the same "show_interstitial"
     * key, so back presses on the two screens together decide which branch runs next.
     */
    private void showInterstitialAd() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean showInterstial = preferences.getBoolean("show_interstitial",false);

        if(showInterstial)
        {
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putBoolean("show_interstitial",false);
            sharedPreferencesEditor.commit();

            if(InterstitialHelper.isReady())
            {
                InterstitialHelper.loadAd();
                InterstitialHelper.showAd(this);
            }
            else if(startAppAd.isReady())
            {
                startAppAd.loadAd();
                startAppAd.showAd();
            }
        }
        else
        {
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putBoolean("show_interstitial",true);
            sharedPreferencesEditor.commit();

            // Sources are tried in order and show is called on at most one: InterstitialHelper
            // first, then StartAppAd, then AppLovin only if neither earlier one is ready.
            if(InterstitialHelper.isReady())
            {
                InterstitialHelper.loadAd();
                InterstitialHelper.showAd(this);
            }
            else if(startAppAd.isReady())
            {
                startAppAd.loadAd();
                startAppAd.showAd();
            }
            else if(AppLovinInterstitialAd.isAdReadyToDisplay(this))
                AppLovinInterstitialAd.show(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Press 1 raises the count to 1, tries an ad and bumps it to 2; every later press
        // finishes, so leaving takes two presses of either the back key or the Up arrow.
        backPressCount++;
        if(backPressCount == 1)
        {
            showInterstitialAd();
            backPressCount++;
        }
        else
            finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner set up in setupAdView before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }
}
