package com.garlatro.notifications.hollidays.helper;

import android.content.Context;
import android.widget.RemoteViews;

import com.test.com.hollidaynotifs.R;

//the view of the holiday notification - an image and the notification text
public class CustomNotifContentView extends RemoteViews
{
    public CustomNotifContentView(Context context)
    {
        super(context.getPackageName(), R.layout.holiday_notification);
    }
}
