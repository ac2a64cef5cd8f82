package com.unity3d.player;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.garlatro.notifications.hollidays.manager.HolidayNotificationManager;
import com.google.firebase.analytics.FirebaseAnalytics;

// the game's activity: the game's scripts reach the helpers through its public fields
public class UnityPlayerActivity extends Activity {
    private static final String KEY_PRVO_POKRETANJE = "KEY_PRVO_POKRETANJE";
    private static final long JEDAN_DAN = 24 * 60 * 60 * 1000L;

    public InterstitialHelper interstitialHelper;
    public MiscellaneousHelper miscellaneousHelper;
    public UserPermisionsHelper userPermisionsHelper;
    public HolidayNotificationManager holidayNotificationManager;

    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the first start of the app is recorded once
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (!sp.contains(KEY_PRVO_POKRETANJE)) {
            sp.edit().putLong(KEY_PRVO_POKRETANJE, System.currentTimeMillis()).apply();
        }

        interstitialHelper = new InterstitialHelper(this, false);
        interstitialHelper.loadInterstitialsOnStart();
        miscellaneousHelper = new MiscellaneousHelper(this, false);
        userPermisionsHelper = new UserPermisionsHelper(this);
        holidayNotificationManager = new HolidayNotificationManager(this, "small_image", "drawable");
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialHelper.onResume();
        miscellaneousHelper.onResume();
        holidayNotificationManager.OnResume();
    }

    @Override
    protected void onPause() {
        interstitialHelper.onPause();
        holidayNotificationManager.OnPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        interstitialHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        interstitialHelper.onDestroy();
        super.onDestroy();
    }

    public void LogujFirebase(String imeEventa) {
        Bundle params = new Bundle();
        params.putString("ime_eventa", imeEventa);
        FirebaseAnalytics.getInstance(this).logEvent(imeEventa, params);
    }

    // a first time user is one within a day of the app's first start
    public boolean isFirstTimeUser() {
        return System.currentTimeMillis() - sp.getLong(KEY_PRVO_POKRETANJE, 0) < JEDAN_DAN;
    }
}
