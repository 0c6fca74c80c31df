/*
 * Tests PackageHelper's package lookup, screen width and version-upgrade check against
 * Robolectric's package manager, and also the quote id table. The version test reinstalls package
 * info with a changed versionCode. It expects hasVersionUpgraded to store the current code under
 * "versionCode" and to return true only on the first call after the code rises.
 */
package com.quavelin.tinderstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.quavelin.tinderstickers.util.LoveQuoteImages;
import com.quavelin.tinderstickers.util.PackageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** PackageHelper's calls and the quote ids. */
@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void installedPackagesMatchExactly() {
        // The app's own package is installed; lookups are exact, so a change of case or a bare
        // prefix is not found.
        assertTrue(PackageHelper.isPackageInstalled(app, "com.quavelin.tinderstickers"));
        assertFalse(PackageHelper.isPackageInstalled(app, "com.quavelin.TinderStickers"));
        assertFalse(PackageHelper.isPackageInstalled(app, "com.quavelin"));
    }

    @Test
    public void screenWidthIsTheDisplays() {
        FBStickersHomeScreen home = Robolectric.buildActivity(FBStickersHomeScreen.class).setup().get();
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, PackageHelper.getScreenWidth(home));
    }

    @Test
    public void versionUpgradeIsReportedOnceAfterTheFirstRun() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The same PackageInfo object is changed and installed again, replacing the installed
        // entry.
        info.versionCode = 5;
        shadowOf(app.getPackageManager()).installPackage(info);
        // First run: nothing is stored, so no upgrade is reported, but 5 is saved.
        assertFalse(PackageHelper.hasVersionUpgraded(app));
        assertEquals(5, preferences.getInt("versionCode", 0));
        // The same code a second time is no upgrade.
        assertFalse(PackageHelper.hasVersionUpgraded(app));

        info.versionCode = 7;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Going from 5 to 7 is reported once; 7 is stored, so the next call returns false.
        assertTrue(PackageHelper.hasVersionUpgraded(app));
        assertEquals(7, preferences.getInt("versionCode", 0));
        assertFalse(PackageHelper.hasVersionUpgraded(app));
    }

    @Test
    public void quoteIdsAreTheThirtySixQuotesInOrder() {
        assertEquals(36, LoveQuoteImages.loveQuoteIds.length);
        for (int i = 0; i < 36; i++) {
            // Index i holds love_quotes_(i+1), so index 0 is love_quotes_1.
            assertEquals("love_quotes_" + (i + 1), app.getResources().getResourceEntryName(LoveQuoteImages.loveQuoteIds[i]));
        }
    }
}
