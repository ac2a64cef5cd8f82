package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Date;

// Starts the app under Robolectric the way the game runs it: the activity is created, started and
// resumed, then each call given in -Dcalls (";" between calls, written field.Method(arg, ...)) is made
// on the activity's helper fields, as the Unity engine invokes Java by name. At the end the activity
// is paused and what the app did is printed. It checks nothing: it only runs the app.
// GameHost, the tests' host, starts the activity.
public class StartApp extends GameHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        for (String call : System.getProperty("calls", "").split(";")) {
            if (!call.trim().isEmpty()) {
                System.out.println("call: " + call.trim());
                invoke(activity, call.trim());
                idle(Duration.ofSeconds(1));
            }
        }
        controller.pause();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("UnityPlayer") || item.tag.equals("FirebaseAnalytics")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        Intent started;
        while ((started = nextStarted()) != null) {
            System.out.println("started activity: action=" + started.getAction() + " data=" + started.getData()
                    + " type=" + started.getType() + " package=" + started.getPackage() + extras(started.getExtras()));
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            System.out.println("alarm: " + new Date(alarm.getTriggerAtMs()) + " " + intent.getComponent().getClassName()
                    + extras(intent.getExtras()));
        }
    }

    private static String extras(Bundle extras) {
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(" ").append(key).append("=").append(extras.get(key));
            }
        }
        return text.toString();
    }

    // field.Method(arg, ...): an Activity parameter gets the activity; String, int and boolean come from the text
    private static void invoke(Activity activity, String call) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        Field field = activity.getClass().getField(call.substring(0, dot));
        Object helper = field.get(activity);
        String name = call.substring(dot + 1, open).trim();
        String inside = call.substring(open + 1, call.lastIndexOf(')')).trim();
        String[] args = inside.isEmpty() ? new String[0] : inside.split(",");
        for (Method method : helper.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    String arg = args[i].trim();
                    if (Activity.class.isAssignableFrom(types[i])) values[i] = activity;
                    else if (types[i] == int.class) values[i] = Integer.parseInt(arg);
                    else if (types[i] == boolean.class) values[i] = Boolean.parseBoolean(arg);
                    else values[i] = arg;
                }
                method.setAccessible(true);
                Object answer = method.invoke(helper, values);
                if (method.getReturnType() != void.class) System.out.println("answer: " + answer);
                return;
            }
        }
        throw new NoSuchMethodException(call);
    }
}
