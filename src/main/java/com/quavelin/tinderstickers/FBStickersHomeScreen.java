/*
 * Home screen that, each time it is created, sets a daily inexact alarm whose broadcast goes to
 * FBRomanticStickersAlarmReceiver, and sends its buttons on to the three other screens. Category
 * buttons pass their tag as the category prefix and the fixed STICKERS_PER_CATEGORY count as the
 * "number" extra. The quotes and settings buttons start their screens with no extras.
 */
package com.quavelin.tinderstickers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The app's start: the sticker categories, the quotes and the settings. It also schedules the
 * daily alarm that FBRomanticStickersAlarmReceiver answers with a notification.
 */
public class FBStickersHomeScreen extends android.support.v7.app.AppCompatActivity {
    // How many stickers ship for each category.
    static final int STICKERS_PER_CATEGORY = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        // This runs on every creation, rotation included. The PendingIntent matches each time, so
        // the schedule is replaced and the first firing moves a full day ahead again.
        scheduleDailyNotification();
    }

    private void scheduleDailyNotification() {
        // The same PendingIntent each time, so a new schedule replaces the old one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, FBRomanticStickersAlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC does not wake the device. The first firing is one day from now and then about daily,
        // and the system may shift each firing to batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    // The buttons' tags hold the category names.
    public void openCategory(View button) {
        Intent intent = new Intent(this, FBShareStickerFragmentActivity.class);
        intent.putExtra("category", (String) button.getTag());
        // The count goes out as a string, such as "4", not as an int; CategoryTest's open sends it
        // in the same form.
        intent.putExtra("number", String.valueOf(STICKERS_PER_CATEGORY));
        startActivity(intent);
    }

    public void openQuotes(View button) {
        startActivity(new Intent(this, FBCodesStickersGrid.class));
    }

    public void openSettings(View button) {
        startActivity(new Intent(this, FBSettingActivity.class));
    }
}
