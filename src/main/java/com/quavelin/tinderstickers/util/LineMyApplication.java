package com.quavelin.tinderstickers.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.b.a.b.d_2;
import com.b.a.b.e_2;

public class LineMyApplication extends Application {


    @Override
    public void onCreate() {

        // Both statics come from the application context, which lives as long as the process, so
        // keeping it in a static field holds no activity.
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());


        appContext = getApplicationContext();

        super.onCreate();

        // Runs after super.onCreate(), once per process start.
        initImageLoader(getApplicationContext());
    }



    public static void initImageLoader(Context context) {
        e_2 config = new e_2.a(
                context).b(41943040)
                .c(104857600)
                .a(10)
                .a();
        d_2.a().a(config);
    }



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
