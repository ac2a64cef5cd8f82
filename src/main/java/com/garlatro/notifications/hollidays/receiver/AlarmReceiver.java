package com.garlatro.notifications.hollidays.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garlatro.notifications.hollidays.helper.CustomNotifContentView;
import com.squareup.picasso.Picasso;
import com.test.com.hollidaynotifs.R;

//creates and shows the notification to the user, it is called when the alarm manager wakes after sheduling
public class AlarmReceiver extends BroadcastReceiver
{

    /**
     * These keys must match the ones HolidayNotificationManager puts into the alarm intent.
     */
    public static final String notif_txt_key = "notif_txt";
    public static final String notif_image_url_key = "notif_image_url";
    public static final String notifID_key = "notifID";
    public static final String fullActivityName_key = "fullActivityName";
    public static final String fileName_key = "fileName_key";
    public static final String folderName_key = "folderName_key";

    String NOTIF_CHANNEL_NAME;
    //one image loader for all the alarms, it keeps the application context only
    private static Picasso picassoFinal;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The package name serves as both the channel id and the channel's visible name, and it is
        // the id given to the builder below.
        NOTIF_CHANNEL_NAME = context.getPackageName();
        try
        {
            //load the layout - build it from the xml layout
            CustomNotifContentView customNotificationView = new CustomNotifContentView(context);
            Bundle extras = intent.getExtras();
            // An intent without extras shows nothing.
            if(extras!=null)
            {
                String notif_txt = extras.getString(notif_txt_key);
                String imageURL = extras.getString(notif_image_url_key);
                // A missing id falls back to 0. The same id is used for the content intent, for
                // notify and for the image reload, which ties them to one notification.
                int notifID = intent.getIntExtra(notifID_key, 0);
                String fullActName = intent.getStringExtra(fullActivityName_key);
                //image file name of file in resources
                String imageFileName = intent.getStringExtra(fileName_key);
                String imageFolderName = intent.getStringExtra(folderName_key);
                customNotificationView.setTextViewText(R.id.notif_subtitle, notif_txt);
                //get resource id for image ...
                int image_res_ID = context.getResources().getIdentifier(imageFileName, imageFolderName, context.getPackageName());
                // The resource named by the extras is shown until the image from the URL arrives.
                customNotificationView.setImageViewResource(R.id.notif_image, image_res_ID);

                //set intent for notification - which will point to the same type of activity that schedules it
                Intent intentToOpenFromNotification = new Intent();
                //set the intent to launch not this class - the alarm manager one - but the activity where it was launched from!!!
                intentToOpenFromNotification.setClassName(context, fullActName);
                // FLAG_CANCEL_CURRENT replaces any earlier content intent with the same notifID,
                // so a tap opens the latest target.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notifID, intentToOpenFromNotification, PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.Builder builderNew = new NotificationCompat.Builder(context)
                        .setSmallIcon(image_res_ID)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentIntent(pendingIntent)
                        .setContent(customNotificationView)
                        .setChannelId(NOTIF_CHANNEL_NAME)
                        .setAutoCancel(true);
                builderNew.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

                NotificationManager notManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    try {
                        // On O and later the channel must exist before notify. It is created on
                        // every receive.
                        NotificationChannel channel = new NotificationChannel(NOTIF_CHANNEL_NAME, NOTIF_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                        notManager.createNotificationChannel(channel);
                    } catch (Exception e) {
                    }
                }
                //notify the notification manager with a key, and the notification itself, then build it from the builder
                Notification notification_final = builderNew.build();
                // The same notifID replaces an earlier notification that is still shown.
                notManager.notify(notifID, notification_final);

                //load the image from the url into the notification view
                if (picassoFinal == null)
                {
                    // Built once per process and reused by later broadcasts.
                    Picasso.Builder picassoNotificationImage = new Picasso.Builder(context);
                    picassoFinal = picassoNotificationImage.build();
                }
                // Loads asynchronously and posts notification_final again under notifID once done,
                // so the downloaded bitmap replaces the resource image.
                picassoFinal.load(imageURL).into(customNotificationView, R.id.notif_image, notifID, notification_final);
            }
        }
        catch (Exception e)
        {
            Log.e("parsing_test", "error--> " + e.toString());
        }

    }
}
