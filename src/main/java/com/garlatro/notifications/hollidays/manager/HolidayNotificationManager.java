package com.garlatro.notifications.hollidays.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garlatro.notifications.hollidays.helper.Utils;
import com.garlatro.notifications.hollidays.models.notification.NotificationFullDataModel;
import com.garlatro.notifications.hollidays.receiver.AlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Schedules holiday alarms while the app is paused and cancels them on resume. Request codes run
 * from 0 upward with no gaps, so unscheduling can cancel them by number alone, without knowing
 * which notifications were saved.
 */
public class HolidayNotificationManager
{
    //fields
    private Context context;
    private String fileName;
    private String folderName;
    private boolean testModeForNotifs = false; //false by default to use actual dates, test just for debugging the alarm manager - makes the alarm fire shortly after scheduling

    //final fields
    final int max_num_of_notifs = 86; //number of alarm request codes cleared when unscheduling
    /**
     * Milliseconds added to the start time for each alarm in test mode.
     */
    int testIncrementForDebug = 500;

    //public constructor
    public HolidayNotificationManager(Context ctx, String fileNameFromResourcesDrawable, String folderNameFromResources)
    {
        context = ctx;
        fileName = fileNameFromResourcesDrawable;
        folderName = folderNameFromResources;
    }//end constructor

    //setters and getters
    public void setTestModeForNotifs(boolean testModeForNotifs) {
        this.testModeForNotifs = testModeForNotifs;
    }
    public boolean isTestModeForNotifs() {
        return testModeForNotifs;
    }
    //getters of internal fields
    public String getFileName() {
        return fileName;
    }
    public String getFolderName() {
        return folderName;
    }
    //methods
    public void OnResume()
    {
        // Alarms exist only between OnPause and the next OnResume.
        UnscheduleAllNotifs();
    }
    public void OnPause()
    {
        ScheduleNotifications();
    }

    //private methods
    private void UnscheduleAllNotifs()
    {
        //cancel every alarm request code that may have been used, failures are ignored
        for(int i=0; i<max_num_of_notifs; i++)
        {
            try
            {
                AlarmManager alarmManager;
                Intent intent;
                PendingIntent pendingIntent;
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                intent = new Intent(context, AlarmReceiver.class);
                // PendingIntent matching ignores extras, so this bare intent with the same
                // receiver and request code matches the one scheduled with extras, and cancel
                // removes that alarm.
                pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT); //the second parameter, an int code, serves as an ID of the alarm
                alarmManager.cancel(pendingIntent);
            }
            catch (Exception e)
            {
            }
        }
    }

    private void ScheduleNotifications()
    {
        // Any exception ends scheduling without a trace, and alarms already set stay set. That
        // includes a stored month outside 1 to 12, which makes the counter lookup throw.
        try
        {
            //schedules at most 2 notifications for each month

            Calendar date = Calendar.getInstance();
            //ensure that all notifications will be reset to their default state - canceled!
            UnscheduleAllNotifs();

            //create a counter for each month
            ArrayList<Integer> countersForMonths = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                countersForMonths.add(0); //count times for each month
            }
            // Advances only when an alarm is actually set, so the codes stay contiguous from 0.
            int alarmRequestCode = 0; //each scheduled alarm, of every date, has its own request code

            ArrayList<NotificationFullDataModel> notifs_arr_from_memory = Utils.GetAllNotifications(context);

            //do not schedule anything at all if no notifications are saved
            if(notifs_arr_from_memory != null && notifs_arr_from_memory.size() != 0) {

                // Notifications are handled in stored order and both kinds share the same monthly
                // counters, so when a month is full the earlier ones win.
                for (int i = 0; i < notifs_arr_from_memory.size(); i++)
                {
                    // Yearly notifications use only their first date, and the stored year is
                    // ignored.
                    if(notifs_arr_from_memory.get(i).isEveryYearSameDate())
                    {
                        //check the counter - for the month that matches the notifiction month indexed
                        int index_of_month_in_counter = notifs_arr_from_memory.get(i).getDatesToFire().get(0).getMonth() - 1; //isntead of jan at index 1 when jan is index 0
                        if(countersForMonths.get(index_of_month_in_counter)<2)
                        {

                            //check current year and see if it's past that date to get the notification for next year as well or not
                            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            AlarmManager alarmManager;
                            Intent intent;
                            PendingIntent pendingIntent;
                            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            intent = new Intent(context, AlarmReceiver.class);
                            //pass the notification text, image and ID - so that the notifiction from alarm knows what id it is and what to show
                            int notifID = notifs_arr_from_memory.get(i).getNotificationID();
                            intent.putExtra(AlarmReceiver.fileName_key, fileName);
                            intent.putExtra(AlarmReceiver.folderName_key, folderName);
                            intent.putExtra(AlarmReceiver.notif_txt_key, notifs_arr_from_memory.get(i).getNotificationText());
                            intent.putExtra(AlarmReceiver.notif_image_url_key, notifs_arr_from_memory.get(i).getImageURL());
                            intent.putExtra(AlarmReceiver.notifID_key, notifID);
                            //also full activity name that it came from to target the notif to that activity which originated it
                            String fullOfActivityName = context.getClass().getName();
                            intent.putExtra(AlarmReceiver.fullActivityName_key, fullOfActivityName);
                            //the 2nd parameter, of type int - serves as the index by which each scheduled alarm is indexed, so it can be modified or removed
                            pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT); //the second parameter, an int code, serves as an ID of the alarm
                            //fire at the time of day of the first install
                            Utils.TimeInHHMMSS timeOfDay = Utils.ReturnFirstInstallDayTime(context);
                            //if the date is past for this year, it is set for next year
                            Calendar todaysDate = Calendar.getInstance(); //date as today
                            // Fields are resolved leniently when the time is read, so the order of
                            // these set calls does not matter. A day past the month's end rolls
                            // over, e.g. day 30 of month 2 becomes March 1 or 2. Milliseconds keep
                            // the current value.
                            Calendar datetoFire = Calendar.getInstance(); //date for notif to fire - set to today though for now - it will change
                            datetoFire.set(Calendar.DAY_OF_MONTH, notifs_arr_from_memory.get(i).getDatesToFire().get(0).getDay());
                            datetoFire.set(Calendar.MONTH, notifs_arr_from_memory.get(i).getDatesToFire().get(0).getMonth() - 1); //minus 1 as Calendar months start from 0
                            datetoFire.set(Calendar.YEAR, currentYear);
                            datetoFire.set(Calendar.HOUR_OF_DAY, timeOfDay.getHH());
                            datetoFire.set(Calendar.MINUTE, timeOfDay.getMM());
                            datetoFire.set(Calendar.SECOND, timeOfDay.getSS());
                            // The comparison includes the time of day, so today's date with the
                            // install time already passed moves to next year.
                            if (todaysDate.after(datetoFire)) //true if date is past, the notif is past for this year
                            {
                                datetoFire.add(Calendar.YEAR, 1); //set to same notification next year
                            }
                            //test only - fire shortly after now instead of waiting for the date
                            if (isTestModeForNotifs())
                            {
                                // date is the same object for every alarm in this call, so the
                                // adds stack. The first alarm fires at start plus 500 ms, the
                                // second at plus 1000 ms, and so on.
                                datetoFire = date;
                                datetoFire.add(Calendar.MILLISECOND, testIncrementForDebug);
                            }
                            //the second parameter is the actual date of when the alarm should run
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                // From KitKat on, set may be delivered late, so setExact keeps the
                                // requested time.
                                alarmManager.setExact(AlarmManager.RTC_WAKEUP, datetoFire.getTimeInMillis(), pendingIntent);
                            } else {
                                alarmManager.set(AlarmManager.RTC_WAKEUP, datetoFire.getTimeInMillis(), pendingIntent);
                            }
                            countersForMonths.set(index_of_month_in_counter, countersForMonths.get(index_of_month_in_counter) + 1);
                            alarmRequestCode++;

                        }

                    }
                    else //notifications with specific dates
                    {
                        //go through each date
                        for (int j = 0; j < notifs_arr_from_memory.get(i).getDatesToFire().size(); j++) {
                            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            //check the counter - for the month that matches the notifiction month indexed
                            int index_of_month_in_counter = notifs_arr_from_memory.get(i).getDatesToFire().get(j).getMonth() - 1; //isntead of jan at index 1 when jan is index 0
                            // Past dates are skipped after this check, so they use neither a
                            // monthly slot nor a request code.
                            if (countersForMonths.get(index_of_month_in_counter) < 2) {

                                AlarmManager alarmManager;
                                Intent intent;
                                PendingIntent pendingIntent;
                                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent(context, AlarmReceiver.class);
                                int notifID = notifs_arr_from_memory.get(i).getNotificationID();
                                intent.putExtra(AlarmReceiver.fileName_key, fileName);
                                intent.putExtra(AlarmReceiver.folderName_key, folderName);
                                intent.putExtra(AlarmReceiver.notif_txt_key, notifs_arr_from_memory.get(i).getNotificationText());
                                intent.putExtra(AlarmReceiver.notif_image_url_key, notifs_arr_from_memory.get(i).getImageURL());
                                intent.putExtra(AlarmReceiver.notifID_key, notifID);
                                //also full activity name that it came from to target the notif to that activity which originated it
                                String fullOfActivityName = context.getClass().getName();
                                intent.putExtra(AlarmReceiver.fullActivityName_key, fullOfActivityName);
                                //the 2nd parameter, of type int - serves as the index by which each scheduled alarm is indexed, so it can be modified or removed
                                pendingIntent = PendingIntent.getBroadcast(context, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT); //the second parameter, an int code, serves as an ID of the alarm
                                //fire at the time of day of the first install
                                Utils.TimeInHHMMSS timeOfDay = Utils.ReturnFirstInstallDayTime(context);
                                Calendar todaysDate = Calendar.getInstance(); //date as today
                                Calendar datetoFire = Calendar.getInstance(); //date for notif to fire - set to today though for now - it will change
                                datetoFire.set(Calendar.DAY_OF_MONTH, notifs_arr_from_memory.get(i).getDatesToFire().get(j).getDay());
                                datetoFire.set(Calendar.MONTH, notifs_arr_from_memory.get(i).getDatesToFire().get(j).getMonth() - 1); //minus 1 as Calendar months start from 0
                                // Unlike yearly notifications, the year comes from the stored
                                // date, so a past date is never moved forward.
                                datetoFire.set(Calendar.YEAR, notifs_arr_from_memory.get(i).getDatesToFire().get(j).getYear());
                                datetoFire.set(Calendar.HOUR_OF_DAY, timeOfDay.getHH());
                                datetoFire.set(Calendar.MINUTE, timeOfDay.getMM());
                                datetoFire.set(Calendar.SECOND, timeOfDay.getSS());
                                if (!todaysDate.after(datetoFire)) //true if date is not past yet
                                {
                                    //test only - fire shortly after now instead of waiting for the date
                                    if (isTestModeForNotifs()) {
                                        // Same stacking as the yearly branch: each alarm lands 500
                                        // ms after the previous one.
                                        datetoFire = date;
                                        datetoFire.add(Calendar.MILLISECOND, testIncrementForDebug);
                                    }
                                    //the second parameter is the actual date of when the alarm should run
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, datetoFire.getTimeInMillis(), pendingIntent);
                                    } else {
                                        alarmManager.set(AlarmManager.RTC_WAKEUP, datetoFire.getTimeInMillis(), pendingIntent);
                                    }
                                    countersForMonths.set(index_of_month_in_counter, countersForMonths.get(index_of_month_in_counter) + 1);
                                    alarmRequestCode++;
                                }
                            }
                            //past dates cannot fire - just skip them in the loop
                        }


                    }
                }

            }
            }//end try
        catch (Exception e)
        {

        }
        }

}
