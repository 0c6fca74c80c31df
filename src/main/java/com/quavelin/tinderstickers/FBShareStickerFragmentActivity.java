/*
 * Shows one sticker category in two tabs, "All" and "Favourites", and tries an interstitial ad on
 * the way out. onCreate reads the "category" and "number" extras and builds both fragments from
 * them inside a ViewPager. It then links the TabLayout to the pager, sets up the toolbar and
 * derives a title from the category. Back and the Up arrow both go through onBackPressed: the
 * first press tries to show an interstitial, and the next press closes the screen. The
 * "show_interstitial" preference, which FBStickersFragmentActivity also toggles, alternates which
 * ad sources are tried on successive calls.
 */
package com.quavelin.tinderstickers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.applovin.adview.AppLovinInterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

public class FBShareStickerFragmentActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private String category;
    private int number;
    private SharedPreferences preferences;
    private int backPressCount = 0;
    /**
     * Created at construction with this activity; onResume and onPause below forward the lifecycle
     * to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //get the intent
        Intent intent = getIntent();
        category = intent.getStringExtra("category");
        // The count arrives as a string extra; Integer.parseInt throws NumberFormatException if it
        // is missing or is not a decimal number.
        number = Integer.parseInt(intent.getStringExtra("number"));

        //setup viewPager
        viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager below, which builds one tab per page
        // from getPageTitle.
        setupViewPager(viewPager);
        //setup tabLayout
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        //setup toolbar
        setupToolbar();
        //set title for toolbar from category
        setTitleFromCategory();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    // Method that sets the title for toolbar's support action bar from the category
    private void setTitleFromCategory() {
        // Relies on setupToolbar having run first, since getSupportActionBar is null before
        // setSupportActionBar; only exact matches count, so an unlisted category leaves title null
        // and no title shows, and a null category makes equals throw.
        String title = null;
        if(category.equals("love_sticker_"))
            title = "Love Stickers";
        else if(category.equals("comic_stickers_"))
            title = "Comic Stickers";
        else if(category.equals("teddy_sticker_"))
            title = "Teddy Stickers";
        else if(category.equals("romantic_emoji"))
            title = "Romantic Stickers";
        else if(category.equals("rose_sticker_"))
            title = "Rose Stickers";
        else if(category.equals("heart_sticker_"))
            title = "Heart Stickers";
        //set the title to the toolbar
        getSupportActionBar().setTitle(title);
    }

    // method for toolbar
    private void setupToolbar()
    {
        toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager());
        // Insertion order fixes tab order: index 0 is "All" and index 1 is "Favourites".
        adapter.addFragment(StickerListFragment.newInstance(category, number),"All");
        adapter.addFragment(FavouriteListFragment.newInstance(category), "Favourites");
        viewPager.setAdapter(adapter);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists; addFragment is their only writer and appends to
         * both, so index i in one always matches index i in the other.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up is routed through onBackPressed so that it also gets the ad-then-exit
                // behaviour.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // First press: the count goes from 0 to 1, the ad is tried, and the count is bumped to 2.
        // Second press: the count becomes 3, so finish runs. The first press never closes the
        // screen, even when no ad is ready.
        backPressCount++;
        if(backPressCount == 1)
        {
            showInterstitialAd();
            backPressCount++;
        }
        else
            finish();
    }
    private void showInterstitialAd() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so the very first call takes the else branch, which tries all three
        // sources.
        boolean showInterstial = preferences.getBoolean("show_interstitial",false);

        if(showInterstial)
        {
            // The flag is flipped before any ad is shown, so the next call, in either activity
            // sharing these default preferences, takes the other branch.
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putBoolean("show_interstitial",false);
            sharedPreferencesEditor.commit();

            // On this branch only the first two sources are tried; the AppLovin fallback is
            // reached only on the alternate branch.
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
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
