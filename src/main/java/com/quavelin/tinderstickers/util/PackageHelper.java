/*
 * Static helpers that query the device: whether a package is installed, the width of the screen,
 * and whether the app's versionCode has risen since the last check. The last of these keeps the
 * previously seen code in default shared preferences.
 */
package com.quavelin.tinderstickers.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.Display;

import java.util.List;

public class PackageHelper {


    /**
     * Scans every installed application and compares names exactly, so the check is case-sensitive
     * and costs one pass over the list.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    public static int getScreenWidth(Activity context) {
        // Gives the width in pixels of the activity's default display.
        Display display = context.getWindowManager().getDefaultDisplay();      //old deprecated way
        return display.getWidth();
    }


    /**
     * Returns true only when the stored code is nonzero and lower than the current one, and then
     * stores the new code. For example, stored 3 and current 5 gives true and stores 5, so a
     * second call gives false.
     */
    public static boolean hasVersionUpgraded(Context context) {
        int newVersionCode = 0;
        boolean hasUpgraded = false;

        try {
            newVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, newVersionCode stays 0, which never counts as an upgrade.
            e.printStackTrace();
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Zero means nothing is stored yet, so the current code is recorded and no upgrade is
        // reported.
        if (settings.getInt("versionCode", 0) == 0) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("versionCode", newVersionCode);
            editor.commit();
        } else {
            // An equal or lower code leaves the stored value unchanged.
            if (newVersionCode > settings.getInt("versionCode", 0)) {
                hasUpgraded = true;
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("versionCode", newVersionCode);
                editor.commit();
            }
        }
        return hasUpgraded;

    }
}
