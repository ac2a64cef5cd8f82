package com.garlatro.notifications.hollidays.helper;

import android.content.Context;
import android.util.Log;

import com.garlatro.notifications.hollidays.models.notification.NotificationDateModel;
import com.garlatro.notifications.hollidays.models.notification.NotificationFullDataModel;
import com.test.com.hollidaynotifs.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

public class Utils
{
    //time of day - hours, minutes and seconds
    public static class TimeInHHMMSS
    {
        private int HH;
        private int MM;
        private int SS;

        public TimeInHHMMSS(int HH, int MM, int SS)
        {
            this.HH = HH;
            this.MM = MM;
            this.SS = SS;
        }

        public int getHH() {
            return HH;
        }
        public int getMM() {
            return MM;
        }
        public int getSS() {
            return SS;
        }
    }

    //reads all the holiday notifications from the data file in res/raw
    public static ArrayList<NotificationFullDataModel> GetAllNotifications(Context context)
    {
        ArrayList<NotificationFullDataModel> notifications = new ArrayList<>();
        try
        {
            InputStream is = context.getResources().openRawResource(R.raw.holiday_notifications);
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            JSONArray items = new JSONArray(scanner.hasNext() ? scanner.next() : "[]");
            is.close();
            for (int i = 0; i < items.length(); i++)
            {
                JSONObject item = items.getJSONObject(i);
                JSONArray dates = item.getJSONArray("dates");
                ArrayList<NotificationDateModel> datesToFire = new ArrayList<>();
                for (int j = 0; j < dates.length(); j++)
                {
                    JSONObject date = dates.getJSONObject(j);
                    datesToFire.add(new NotificationDateModel(date.getInt("day"), date.getInt("month"), date.optInt("year", 0)));
                }
                notifications.add(new NotificationFullDataModel(item.getInt("id"), item.getString("text"), item.getString("imageURL"), item.getBoolean("everyYearSameDate"), datesToFire));
            }
        }
        catch (Exception e)
        {
            Log.e("parsing_test", "error--> " + e.toString());
        }
        return notifications;
    }

    //time of day when the app was installed for the first time
    public static TimeInHHMMSS ReturnFirstInstallDayTime(Context context)
    {
        Calendar installTime = Calendar.getInstance();
        try
        {
            installTime.setTimeInMillis(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        }
        catch (Exception e)
        {
            Log.e("parsing_test", "error--> " + e.toString());
        }
        return new TimeInHHMMSS(installTime.get(Calendar.HOUR_OF_DAY), installTime.get(Calendar.MINUTE), installTime.get(Calendar.SECOND));
    }
}
