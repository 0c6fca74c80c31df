/*
 * Shows a grid of stickers and opens the full-screen pager when a cell is tapped. onCreate reads
 * the caller's "position" extra. Each tap starts FBStickersFragmentActivity with the tapped index
 * as "position" and that incoming value as "type". A banner AdView is loaded in onCreate and then
 * follows the lifecycle: resumed in onResume, paused in onPause and destroyed in onDestroy, so
 * onCreate must have found it before any of those run.
 */
package com.quavelin.tinderstickers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quavelin.tinderstickers.adapter.StickerGridAdapter;
import com.quavelin.tinderstickers.util.LoveQuoteImages;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FBCodesStickersGrid extends android.support.v7.app.AppCompatActivity {
    private Toolbar toolbar;
    private AdView adView;
    int[] stickers;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_stickers_list);

        final GridView gridview = findViewById(R.id.stickers_grid1);
        gridview.setAdapter(new StickerGridAdapter(FBCodesStickersGrid.this));

        Intent i = getIntent();
        // Defaults to 0 when the caller passed no "position" extra; it is final so the click
        // listener below can capture it.
        final int position = i.getIntExtra("position",0);

        //choose sticker
        if(position == 0){
            stickers = LoveQuoteImages.loveQuoteIds;
        }
        else if(position == 1){
            stickers = LoveQuoteImages.loveQuoteIds;
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // The grid index is forwarded as "position" and this screen's own position as
                // "type"; e.g. tapping the third cell on a screen opened with position 1 sends
                // position 2, type 1.
                Intent i = new Intent(getApplicationContext(), FBStickersFragmentActivity.class);
                i.putExtra("position",pos);
                i.putExtra("type", position);
                startActivity(i);
            }

        });
        // setup the adView
        adView = findViewById(R.id.adView);
        // load adView
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Runs after setContentView so that R.id.toolbar exists in the inflated layout.
        setupToolbar();
    }

    private void setupToolbar()
    {
        toolbar = this.findViewById(R.id.toolbar);
        // setSupportActionBar must come first, because getSupportActionBar returns null until a
        // toolbar is installed.
        setSupportActionBar(toolbar);
        setTitle("Quotes Screen");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {

        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume adView
        adView.resume();
    }

    @Override
    protected void onPause() {
        // pause adView
        adView.pause();
        // super.onPause runs after the banner is paused, the reverse of onResume, where super runs
        // first.
        super.onPause();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle menu Items
        switch (item.getItemId()){
            case android.R.id.home:
                // The Up arrow closes this screen directly rather than navigating to a declared
                // parent activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
