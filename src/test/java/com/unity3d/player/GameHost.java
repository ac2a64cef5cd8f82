package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Plays Android and the Unity engine for the tests: starts the game's activity, reads what the app
// told the game and analytics, and what it started.
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    protected Application app;
    protected ActivityController<UnityPlayerActivity> controller;
    protected UnityPlayerActivity activity;

    @Before
    public void startGame() {
        // Each test starts with a fresh activity, created, started and resumed, so pausing through
        // controller is what sets alarms
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots it found in a static cache: each test has its own files folder
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Android names its networks; Robolectric's leave the name out
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network that is not Wi-Fi is named MOBILE
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        activity = controller.get();
    }

    /**
     * The messages logged under a tag, oldest first, until clearLogs empties them
     */
    protected static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Messages to the game are read from the UnityPlayer log tag, and analytics events from
     * FirebaseAnalytics
     */
    protected static List<String> toGame() {
        return logged("UnityPlayer");
    }

    protected static List<String> analytics() {
        return logged("FirebaseAnalytics");
    }

    protected static void clearLogs() {
        ShadowLog.clear();
    }

    /**
     * Each call takes the next started activity off the queue; it is null once none is left
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * This gives only a package name with no activities, so it counts as installed but has nothing
     * to launch
     */
    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Runs the main-looper tasks that fall due within the given time, moving the clock forward
     */
    protected void idle(Duration time) {
        shadowOf(activity.getMainLooper()).idleFor(time);
    }
}
