/*
 * Robolectric tests that start the app through its launcher intent. They check the application
 * class, the image loader's set-up, the home screen's eight buttons and the daily alarm's
 * notification. launch asserts that application start-up has already run before it builds the
 * activity, so every test using it fails early if start-up changes. The alarm test fires the
 * scheduled alarm 300 times, checks each notification's text, title, flag and target, and finally
 * checks that every one of the receiver's messages appeared.
 */
package com.quavelin.tinderstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavelin.tinderstickers.util.LineMyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Start, the home screen's ways into the app, and the daily notification. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The application Robolectric builds from the manifest; launch expects it to be
     * LineMyApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private FBStickersHomeScreen launch() {
        assertTrue(app instanceof LineMyApplication);
        // The grids load images through the global ImageLoader, so the application must have set
        // it up at start.
        assertTrue(ImageLoader.getInstance().isInited());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher activity must be the home screen.
        assertEquals(FBStickersHomeScreen.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start and resume, so onCreate has scheduled the alarm before the test
        // continues.
        return Robolectric.buildActivity(FBStickersHomeScreen.class, launch).setup().get();
    }

    @Test
    public void homeScreenOpensEveryCategoryTheQuotesAndSettings() {
        FBStickersHomeScreen home = launch();
        // android.R.id.content holds the inflated layout, and its first child is the container of
        // the buttons.
        ViewGroup buttons = (ViewGroup) home.findViewById(android.R.id.content);
        buttons = (ViewGroup) buttons.getChildAt(0);
        // Six category buttons come first, then quotes, then settings.
        assertEquals(8, buttons.getChildCount());
        for (int i = 0; i < 6; i++) {
            buttons.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own start.
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The category screen builds from these extras and titles itself after the button.
            FBShareStickerFragmentActivity screen = Robolectric.buildActivity(FBShareStickerFragmentActivity.class, intent).setup().get();
            // The category screen's title must equal the button's label, which ties the tag sent
            // as an extra to the text the user tapped.
            assertEquals(((Button) buttons.getChildAt(i)).getText().toString(), screen.getSupportActionBar().getTitle());
        }
        buttons.getChildAt(6).performClick();
        assertEquals(FBCodesStickersGrid.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        buttons.getChildAt(7).performClick();
        assertEquals(FBSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyAlarmPostsOneNotificationThatOpensTheHomeScreen() {
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The alarm set by onCreate must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> shown = new HashSet<>();
        // Many firings give each message the chance to appear before the collected set is compared
        // at the end.
        for (int i = 0; i < 300; i++) {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            // Idling runs pending main-thread work, including delivery of the broadcast to the
            // receiver.
            ShadowLooper.idleMainLooper();
            // Exactly one notification after each firing: a new one replaces the last instead of
            // stacking.
            assertEquals(1, shadowOf(manager).size());
            Notification notification = shadowOf(manager).getNotification(0);
            shown.add(notification.extras.getString(Notification.EXTRA_TEXT));
            // The big text equals the short text, so the expanded notification shows the same
            // message.
            assertEquals(notification.extras.getString(Notification.EXTRA_TEXT), notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
            assertEquals("Love Stickers", notification.extras.getString(Notification.EXTRA_TITLE));
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            // Tapping the notification must open the home screen.
            assertEquals(FBStickersHomeScreen.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Every message can be drawn.
        assertEquals(new HashSet<>(Arrays.asList(new FBRomanticStickersAlarmReceiver().messages)), shown);
    }
}
