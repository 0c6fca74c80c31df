/*
 * Sets up app-wide state when the process starts. It caches the default shared preferences and the
 * application context in static fields, installs a configuration on the shared image loader, and
 * passes the context to InterstitialHelper.init.
 */
package com.quavelin.tinderstickers.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.quavelin.tinderstickers.InterstitialHelper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LineMyApplication extends Application {


    @Override
    public void onCreate() {

        // These are the same default preferences that PackageHelper.hasVersionUpgraded reads and
        // writes under the versionCode key.
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());


        appContext = getApplicationContext();

        super.onCreate();

        // Installs the configuration on the ImageLoader singleton, so it has to run before other
        // code displays images through it.
        initImageLoader(getApplicationContext());
        InterstitialHelper.init(getApplicationContext());
    }



    public static void initImageLoader(Context context) {
        // Sizes are in bytes: 41943040 is 40 MiB of memory cache and 104857600 is 100 MiB of disk
        // cache, with up to 10 loader threads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).memoryCacheSize(41943040)
                .diskCacheSize(104857600)
                .threadPoolSize(10)
                .build();
        ImageLoader.getInstance().init(config);
    }



    /**
     * Static and package-private, so it is null until onCreate has run.
     */
    static SharedPreferences preferences;

    private static Context appContext;

    public LineMyApplication() {
        super();
    }

    @Override
    public void enforceUriPermission(Uri uri, String readPermission,
                                     String writePermission, int pid, int uid, int modeFlags,
                                     String message) {
        super.enforceUriPermission(uri, readPermission, writePermission, pid,
                uid, modeFlags, message);

    }

}
