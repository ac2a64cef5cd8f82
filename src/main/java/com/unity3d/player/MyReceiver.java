/*
 * Handles a broadcast that carries notification data. It clears any notification already posted
 * under the same id, maps the event id extra to a short name, and logs an analytics impression for
 * that name. It then posts a notification that opens UnityPlayerActivity with the id and event id
 * attached. If the event id extra is missing or empty, only the cancel happens and nothing is
 * posted.
 */
package com.unity3d.player;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MyReceiver extends BroadcastReceiver {
    /**
     * This is the extra key for the event id, not a value: the receiver reads the extra stored
     * under the key "0".
     */
    public static final String ID_ZA_EVENT = "0";

    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String SUBJECT_KEY = "subject_key";
    public static final String BODY_KEY = "body_key";
    public static final String ID_KEY = "id";

    /**
     * Assigned at the start of each onReceive; izbrisiNotifikaciju needs it to be set first.
     */
    NotificationManager NM;

    @Override
    public void onReceive(Context context, Intent intent) {

        NM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Falls back to 100 when the sender gave no id, so all such broadcasts share one
        // notification slot.
        int id = intent.getIntExtra(ID_KEY, 100);

        // Cancelling first makes a repeated broadcast with the same id replace rather than stack;
        // it runs even when the event check below returns early.
        izbrisiNotifikaciju(id);

        String title = intent.getStringExtra(TITLE_KEY);
        String subject = intent.getStringExtra(SUBJECT_KEY);
        String body = intent.getStringExtra(BODY_KEY);
        String id_za_event = intent.getStringExtra(ID_ZA_EVENT);

        if (TextUtils.isEmpty(id_za_event))
            return;

        // maps the event id to the name used in the analytics event
        String im_eventa = "";
        // For example "8" becomes "gladan", and the event logged below is "notif_gladan_imp"; an
        // unlisted id such as "15" falls to "n" and logs "notif_n_imp".
        if (id_za_event.equals("12")) {
            im_eventa = "bolestan";

        } else if (id_za_event.equals("11")) {
            im_eventa = "kupanje";

        } else if (id_za_event.equals("1") || id_za_event.equals("8")) {
            im_eventa = "gladan";

        } else if (id_za_event.equals("0") || id_za_event.equals("5") || id_za_event.equals("6") || id_za_event.equals("7")) {
            im_eventa = "smoren";

        } else if (id_za_event.equals("9")) {
            im_eventa = "budan";

        } else if (id_za_event.equals("10")) {
            im_eventa = "spavaj";

        } else if (id_za_event.equals("2") || id_za_event.equals("3") || id_za_event.equals("4")) {
            im_eventa = "nedeljna";

        } else if (id_za_event.equals("19")|| id_za_event.equals("20")||id_za_event.equals("21")||id_za_event.equals("22")){
            im_eventa = "pranje_zuba";

        }else
            im_eventa = "n";



        // Any exception from analytics is discarded, so the notification is still posted.
        try{
            String event_zaPromenljivu = "notif_"+im_eventa + "_imp";
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Bundle params = new Bundle();
            params.putString("ime_eventa", event_zaPromenljivu);
            mFirebaseAnalytics.logEvent(event_zaPromenljivu, params);

        } catch (Exception ex) {
        }

        Log.i("Unity", "Prikazujem notifikaciju " + subject);

        Intent mIntent = new Intent(context, UnityPlayerActivity.class);
        mIntent.putExtra(ID_KEY, id);
        mIntent.putExtra("id_za_event", id_za_event);

        // The notification id doubles as the request code, so pending intents for different ids
        // stay distinct.
        PendingIntent pIntent = PendingIntent.getActivity(context, id,
                mIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.small_image)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.large_image))
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(subject)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification));
        mBuilder.setColor(0xFF65DFFF);

            NM.notify(id, mBuilder.build());
    }

    public void izbrisiNotifikaciju(int id) {
        NM.cancel(id);
    }

    private FirebaseAnalytics mFirebaseAnalytics;
}
