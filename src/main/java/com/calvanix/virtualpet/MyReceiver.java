package com.calvanix.virtualpet;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class MyReceiver extends BroadcastReceiver {

	public static final String ID_KEY = "id";
	public static final String SUBJECT_KEY = "subject_key";
	public static final String BODY_KEY = "body_key";
	public static final String TITLE_KEY = "TITLE_KEY";
	NotificationManager NM;

	@Override
	public void onReceive(Context context, Intent intent) {
		NM = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

		
		// Without an id extra, 100 is used. The same id serves as the cancel key, the
		// PendingIntent request code and the notify id, so a notification with a repeated id
		// replaces the earlier one.
		int idnotif = intent.getIntExtra(ID_KEY,100);
		// Removes any shown notification with this id before posting anew.
		izbrisiNotifikaciju(idnotif);
		
		String title = intent.getStringExtra(TITLE_KEY);
		String subject = intent.getStringExtra(SUBJECT_KEY);
		String body = intent.getStringExtra(BODY_KEY);

		Log.i("Unity", "Prikazujem notifikaciju " + subject);
		PendingIntent pending = PendingIntent.getActivity(context, idnotif, new Intent(context, UnityPlayerActivity.class), 0);

		NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle( context.getResources().getString(R.string.app_name))
				.setContentText(subject)
				.setContentIntent(pending)
				.setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification));


		// ARGB accent colour, fully opaque.
		mBuilder.setColor(0xFF65DFFF);
		NM.notify(idnotif, mBuilder.build());
	}
	
	public void izbrisiNotifikaciju(int idNotifikacije){
		if(Context.NOTIFICATION_SERVICE!=null){
			NM.cancel(idNotifikacije);}
		
	}

}
