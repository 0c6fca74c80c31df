/*
 * Settings screen built from R.xml.preference, with a banner ad below it. On the first visit it
 * records a "firsttimestatus" flag and unchecks "checkbox_preference". Clicks on four preferences
 * then go through onPreferenceClick. The checkbox is mirrored inversely into the "disableLink"
 * key; the other three open the email composer, the store listing or FBWebActivity.
 */
package com.quavelin.tinderstickers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FBSettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    private SharedPreferences preferences;
    private AdView adView;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);

        // PreferenceActivity needs this custom layout to hold a ListView with id android.R.id.list
        // for the preferences added above, plus the R.id.ad banner looked up next.
        setContentView(R.layout.ad_layout);

        // the adlayout
        adView = findViewById(R.id.ad);
        // load the adView
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so a fresh install enters the first-run branch once; the
        // flag is written true inside it, so later visits skip it.
        boolean firstTimeStatus = preferences.getBoolean("firsttimestatus", false);

        if (!firstTimeStatus){
            SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
            sharedPreferencesEditor.putBoolean("firsttimestatus", true);
            // commit writes synchronously, so the flag is stored before the screen continues.
            sharedPreferencesEditor.commit();
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference("checkbox_preference");
            // Forces the box unchecked on first run, whatever default the preference XML declares.
            checkBoxPreference.setChecked(false);
        }

        // set preference on click listeners
        findPreference("checkbox_preference").setOnPreferenceClickListener(this);
        findPreference("prefcontactus").setOnPreferenceClickListener(this);
        findPreference("prefrateus").setOnPreferenceClickListener(this);
        findPreference("prefpolicy").setOnPreferenceClickListener(this);

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        String key = preference.getKey();
        if (key.equals("checkbox_preference")) {
            // When this listener runs, the checkbox has already toggled and saved its new value,
            // so this reads the state after the click; "disableLink" is stored as its opposite,
            // e.g. checked gives disableLink false.
            if (preferences.getBoolean("checkbox_preference", false)) {
                SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
                sharedPreferencesEditor.putBoolean("disableLink", false);
                sharedPreferencesEditor.commit();
            }
            else {
                SharedPreferences.Editor sharedPreferencesEditor = preferences.edit();
                sharedPreferencesEditor.putBoolean("disableLink", true);
                sharedPreferencesEditor.commit();
            }
        }
        else if (key.equals("prefcontactus")) {
            sendFeedbackEmail();
        }
        else if (key.equals("prefrateus")) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            // The market: scheme asks a store app for this package's own listing, identified by
            // getPackageName.
            goToMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(goToMarket);
        }
        else if (key.equals("prefpolicy")) {
            Intent gotoPrivacy = new Intent(this,FBWebActivity.class);
            startActivity(gotoPrivacy);
        }
        // Returning false reports the click as unhandled, so the framework's default handling for
        // the preference still follows.
        return false;
    }

    private void sendFeedbackEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");
        // Getting Email Id from string resources
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[] { getString(R.string.contact_email) });

        // Getting string resource for application name
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                "Feedback for " + getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Choose"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
