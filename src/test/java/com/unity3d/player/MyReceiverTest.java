package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyReceiverTest extends GameHost {

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * An explicit broadcast to the given receiver with id, subject and an optional event id; the
     * main looper is idled so onReceive runs before the asserts
     */
    private void broadcast(Class<?> receiver, int id, String eventId) {
        Intent intent = new Intent(app, receiver);
        intent.putExtra(MyReceiver.ID_KEY, id);
        intent.putExtra(MyReceiver.SUBJECT_KEY, "Tvoj zub je gladan!");
        if (eventId != null) intent.putExtra(MyReceiver.ID_ZA_EVENT, eventId);
        app.sendBroadcast(intent);
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void remindersArePostedWhenTheirAlarmFires() {
        // Posted under id 7; the event id reaches the game as the id_za_event extra of the open
        // intent, and one analytics event is logged
        broadcast(MyReceiver.class, 7, "8");
        Notification notification = shadowOf(notifications()).getNotification(7);
        assertEquals("Tvoj zub je gladan!", shadowOf(notification).getContentText().toString());
        assertEquals("My Virtual Tooth", shadowOf(notification).getContentTitle().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getStringExtra("id_za_event"));
        assertEquals("notif_gladan_imp", String.join(",", analytics()));

        // The calvanix receiver posts the same text with the app's raw notification sound
        broadcast(com.calvanix.virtualpet.MyReceiver.class, 9, null);
        notification = shadowOf(notifications()).getNotification(9);
        assertEquals("Tvoj zub je gladan!", shadowOf(notification).getContentText().toString());
        assertEquals(Uri.parse("android.resource://com.calvanix.virtualpet/" + com.calvanix.virtualpet.R.raw.notification), notification.sound);
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eventIdsMapToAnalyticsNamesAndNoEventIdPostsNothing() {
        // Several event ids share a name: 0 and 7 both log notif_smoren_imp
        Map<String, String> names = new LinkedHashMap<>();
        names.put("12", "notif_bolestan_imp");
        names.put("11", "notif_kupanje_imp");
        names.put("1", "notif_gladan_imp");
        names.put("0", "notif_smoren_imp");
        names.put("7", "notif_smoren_imp");
        names.put("9", "notif_budan_imp");
        names.put("10", "notif_spavaj_imp");
        names.put("3", "notif_nedeljna_imp");
        names.put("22", "notif_pranje_zuba_imp");
        names.put("15", "notif_n_imp");
        for (Map.Entry<String, String> name : names.entrySet()) {
            clearLogs();
            // Each broadcast uses id 1 and replaces the previous notification, so the logs are
            // cleared first and only the analytics event is compared
            broadcast(MyReceiver.class, 1, name.getKey());
            assertEquals(name.getKey(), name.getValue(), String.join(",", analytics()));
        }

        // Cleared first, so the check sees only what a broadcast with no event id posts
        notifications().cancelAll();
        broadcast(MyReceiver.class, 3, null);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
