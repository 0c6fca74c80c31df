/*
 * Posts a reminder notification each time a broadcast reaches this receiver. onReceive hands off
 * to showNotification, which picks one of the messages at random. It then builds a notification
 * titled with the app name, using the default notification sound, and posts it. Tapping the
 * notification opens FBStickersHomeScreen.
 */
package com.quavelin.tinderstickers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public class FBRomanticStickersAlarmReceiver extends BroadcastReceiver {
    /**
     * Pool of notification texts; pickRandomIndex derives its range from messages.length, so
     * entries can be added or removed with no other change.
     */
    public final String[] messages = {
            "Share with your love ones new mesmerising love emoji",
            "Enjoy this season of love by getting free bunch of cutest romantic stickers",
            "Give your chat more romance ",
            "Let's share these beautiful love stickers",
            "Make your chat more loving by sending these emoji, Let's start now",
            "Do romance on social chat with love stickers, It's so easy now",
            "Bored with the traditional emoticons now it's time to get the new trendy emoticons",
            "Time for Most exciting and cutest love Stickers for your chat",
            "Make chat a heart felting and melodies experience by sharing these Romantic stickers, and have a great time",
            "Get here the Latest collection of Love Emoticons ever",
            "Share New Love Stickers over social media"
    };

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // post a notification
        showNotification(context);
    }

    /**
     * The PendingIntent uses request code 0 and no flags and carries only the FBStickersHomeScreen
     * target, with no extras.
     */
    private void showNotification(Context context) {

        // intent for launching the main activity
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, FBStickersHomeScreen.class), 0);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String text =  messages[pickRandomIndex()];

        // BigTextStyle lets the whole message show when the notification is expanded, where the
        // longer texts would be cut in the collapsed line; setAutoCancel removes the notification
        // once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setSound(notificationSound)
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        Notification notification = builder.build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each new notification replaces the previous one instead of
        // stacking beside it.
        notificationManager.notify(0, notification);
    }

    /**
     * nextInt's bound is exclusive, so this returns 0 to messages.length - 1: every message can be
     * chosen.
     */
    private int pickRandomIndex() {
        Random randomGenerator = new Random();
        return randomGenerator.nextInt(messages.length);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
