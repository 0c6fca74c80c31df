/*
 * Robolectric tests that drive FBSettingActivity's preference list with simulated row clicks, then
 * check the stored preferences and the intents each row starts. The tests seed and read the shared
 * preferences field around those clicks. open() fully starts a fresh settings screen. click() pops
 * the next started intent, so each call consumes at most one.
 */
package com.quavelin.tinderstickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

/** Settings: the link checkbox, contact us, rate us and the privacy policy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private FBSettingActivity open() {
        // setup() takes the activity through create, start and resume, and visible() shows its
        // window, before any test touches it.
        return Robolectric.buildActivity(FBSettingActivity.class).setup().visible().get();
    }

    // Rows follow res/xml/preference.xml: checkbox, contact us, rate us, privacy policy.
    private Intent click(FBSettingActivity settings, int row) {
        shadowOf((ListView) settings.findViewById(android.R.id.list)).performItemClick(row);
        // Returns null when the click started nothing, as for the checkbox row, whose result the
        // tests ignore.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void checkboxStoresDisableLinkAsItsInverseAndFirstOpenUnchecksIt() {
        // Seeding the box as checked before the first open makes the assertFalse below show that
        // the first open unchecks it whatever was stored.
        preferences.edit().putBoolean("checkbox_preference", true).commit();
        FBSettingActivity settings = open();
        CheckBoxPreference checkBox = (CheckBoxPreference) settings.findPreference("checkbox_preference");
        assertFalse(checkBox.isChecked());
        assertTrue(preferences.getBoolean("firsttimestatus", false));

        click(settings, 0);
        assertTrue(checkBox.isChecked());
        // The default passed to getBoolean is the opposite of the expected value, so a key that
        // was never written fails the check.
        assertFalse(preferences.getBoolean("disableLink", true));
        click(settings, 0);
        assertTrue(preferences.getBoolean("disableLink", false));

        click(settings, 0);
        // A second open must keep the box checked, so only the first open (firsttimestatus already
        // true now) may reset it.
        assertTrue(((CheckBoxPreference) open().findPreference("checkbox_preference")).isChecked());
    }

    @Test
    public void contactRateAndPrivacyOpenTheirScreens() throws Exception {
        FBSettingActivity settings = open();
        // Row 1 starts an intent whose EXTRA_INTENT holds the mail intent, so the assertions
        // unwrap it first.
        Intent mail = click(settings, 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {settings.getString(R.string.contact_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback for Love Stickers", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("market://details?id=com.quavelin.tinderstickers", click(settings, 2).getDataString());

        Intent policy = click(settings, 3);
        // Robolectric records the intent but does not start it, so the web activity is built from
        // it by hand.
        FBWebActivity web = Robolectric.buildActivity(FBWebActivity.class, policy).setup().get();
        // Expects the WebView to be the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream html = web.getAssets().open("privacy_policy.html")) {
            // With the "\A" delimiter, Scanner returns the whole stream as one token.
            assertTrue(new Scanner(html).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
    }
}
