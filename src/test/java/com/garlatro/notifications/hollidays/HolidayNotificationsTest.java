package com.garlatro.notifications.hollidays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlatro.notifications.hollidays.receiver.AlarmReceiver;
import com.test.com.hollidaynotifs.R;
import com.unity3d.player.GameHost;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HolidayNotificationsTest extends GameHost {

    /**
     * The id travels as an extra of the alarm's pending intent; -1 means it is missing
     */
    private static int notifID(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getIntExtra(AlarmReceiver.notifID_key, -1);
    }

    /**
     * Holiday alarms are set when the game pauses
     */
    private List<ShadowAlarmManager.ScheduledAlarm> scheduledOnPause() {
        controller.pause();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarmManager).getScheduledAlarms();
    }

    @Test
    public void holidayAlarmsAreScheduledAndShowTheirNotification() throws Exception {
        // Keyed by id, an id with several alarms keeps only one here, which is enough to see that
        // ids 1 to 4 exist
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> alarms = new TreeMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduledOnPause()) {
            alarms.put(notifID(alarm), alarm);
        }
        assertTrue(alarms.keySet().toString(), alarms.keySet().containsAll(java.util.Arrays.asList(1, 2, 3, 4)));

        // Firing id 4's intent and idling the main looper runs the receiver, which posts under the
        // same id
        alarms.get(4).operation.send();
        shadowOf(app.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(4);
        // The notification's layout is remote views, so it is inflated to read its text
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Merry Christmas! Your tooth has a gift for you!", ((TextView) view.findViewById(R.id.notif_subtitle)).getText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void scheduleKeepsTwoAMonthMovesPastDatesAndFiresAtTheInstallTimeOfDay() {
        Calendar install = Calendar.getInstance();
        install.set(2020, Calendar.MAY, 3, 13, 45, 30);
        // Only the time of day of the install, 13:45:30, is used for firing; the install date is
        // not
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = install.getTimeInMillis();

        // the data file: id, day, month, year (0: every year); Easter has one date a year
        int[][] holidays = {{1, 1, 1, 0}, {2, 14, 2, 0}, {3, 6, 12, 0}, {4, 25, 12, 0}, {5, 31, 12, 0},
                {6, 5, 4, 2026}, {6, 28, 3, 2027}, {6, 16, 4, 2028}, {6, 1, 4, 2029}, {6, 21, 4, 2030}};
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<String> expected = new ArrayList<>();
        int[] perMonth = new int[12];
        for (int[] holiday : holidays) {
            Calendar fire = Calendar.getInstance();
            // Calendar months are 0-based: month 12 is set as 11
            fire.set(holiday[3] == 0 ? now.get(Calendar.YEAR) : holiday[3], holiday[2] - 1, holiday[1], 13, 45, 30);
            // A yearly date already past this year moves to next year; a date with a fixed year is
            // never moved
            if (holiday[3] == 0 && fire.before(now)) fire.add(Calendar.YEAR, 1);
            // Two a month at most, in file order: December has 6 Dec and 25 Dec, so 31 Dec is
            // dropped. A fixed-year date that is past is dropped as well
            if (perMonth[holiday[2] - 1] < 2 && !fire.before(now)) {
                perMonth[holiday[2] - 1]++;
                expected.add(holiday[0] + " " + format.format(fire.getTime()));
            }
        }
        assertFalse("New Year's Eve is the third in December", expected.stream().anyMatch(alarm -> alarm.startsWith("5 ")));
        assertFalse("Easter 2026 is past", expected.stream().anyMatch(alarm -> alarm.startsWith("6 2026-")));

        // each coming date of a notification has its own alarm
        List<String> scheduled = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduledOnPause()) {
            scheduled.add(notifID(alarm) + " " + format.format(new Date(alarm.getTriggerAtMs())));
        }
        // The order in which alarms are set is not checked, so both lists are sorted
        Collections.sort(expected);
        Collections.sort(scheduled);
        assertEquals(expected, scheduled);
    }
}
