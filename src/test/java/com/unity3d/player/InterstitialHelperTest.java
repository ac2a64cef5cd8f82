package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The helper is reached through the activity started by GameHost, so ads are already loading when
 * each test begins
 */
public class InterstitialHelperTest extends GameHost {

    // the helper keeps the time the last ad closed in the preferences, on the device's clock
    private void lastAdClosedSecondsAgo(long seconds) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
        // The offset is in seconds; 80 s back is past the gap the helper keeps between ads, while
        // an ad that has just closed is not
        sp.edit().putLong("KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD", System.currentTimeMillis() - seconds * 1000).apply();
    }

    @Test
    public void startLoadsAdsAndHolidayAlarmsFollowPauseAndResume() {
        // Starting the activity has already loaded an interstitial and a video
        assertTrue(activity.interstitialHelper.CheckInterstitial(activity));
        assertTrue(activity.interstitialHelper.CheckVideoAds("Video"));

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Pausing sets the holiday alarms and resuming cancels them all
        controller.pause();
        assertFalse(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        controller.resume();
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
    }

    @Test
    public void interstitialsShowByLocationAndCloseBackToTheGame() {
        activity.interstitialHelper.CallInterstitial(activity, "Jelly_Smash");
        assertTrue(toGame().contains("Comunication.ShownInterstitial(asd)"));
        assertTrue(analytics().contains("Int_Jelly_Smash_imp"));
        assertTrue(analytics().contains("all_scr_ads_nt_int_rw_bnr_all_imp"));
        // Jelly_Smash is a mini-game location, so the start-ad event must not be logged
        assertFalse("the mini-games ad, not the start ad", analytics().contains("ftu1_5_int_imp"));
        assertFalse(toGame().contains("ExternalCommunication.AdWasClosed(nevazno)"));
        // The close message reaches the game only after a second of main-looper time
        idle(Duration.ofSeconds(1));
        assertTrue(toGame().contains("ExternalCommunication.AdWasClosed(nevazno)"));

        clearLogs();
        // The first ad has just closed, so nothing is shown until the stored close time is moved
        // 80 s back
        activity.interstitialHelper.CallChartboostInterstitial(activity, "LevelUp");
        assertTrue("too soon after the last ad", toGame().isEmpty());
        lastAdClosedSecondsAgo(80);
        activity.interstitialHelper.CallChartboostInterstitial(activity, "LevelUp");
        assertTrue(toGame().contains("Comunication.ShownInterstitial(asd)"));
        assertTrue(analytics().contains("Int_LevelUp_imp"));
        assertTrue("the start ad, for a first time user", analytics().contains("ftu1_5_int_imp"));
    }

    @Test
    public void interstitialIsNotShownWhenShownAlreadyWithoutActivityOrStale() {
        activity.interstitialHelper.CallInterstitial(activity, "Snake");
        clearLogs();
        // A second call for the same location does nothing, and CheckInterstitial then reports no
        // ad ready
        activity.interstitialHelper.CallInterstitial(activity, "Snake");
        assertTrue("already shown", toGame().isEmpty());
        assertFalse(activity.interstitialHelper.CheckInterstitial(activity));
        idle(Duration.ofSeconds(1));
        clearLogs();

        // With a null activity, nothing is shown and nothing is sent to the game
        activity.interstitialHelper.CallInterstitial(null, "Snake");
        assertTrue("no activity", toGame().isEmpty());

        lastAdClosedSecondsAgo(80);
        // tloadovanPocetak is in milliseconds; moving it 61 minutes back makes the loaded ad older
        // than an hour. That ad is not shown, the game gets ReklamePosleChartBoosta, and a new ad
        // is loaded for the next call
        activity.interstitialHelper.tloadovanPocetak -= 61 * 60 * 1000L;
        clearLogs();
        activity.interstitialHelper.CallInterstitial(activity, "Resume");
        assertEquals("an ad loaded over an hour ago", "Comunication.ReklamePosleChartBoosta(Resume)", String.join(",", toGame()));
        clearLogs();
        activity.interstitialHelper.CallInterstitial(activity, "Resume");
        assertTrue("the fresh ad loaded instead is shown", toGame().contains("Comunication.ShownInterstitial(asd)"));
    }

    @Test
    public void rewardedVideoIsReportedPlayedAndRewarded() {
        activity.interstitialHelper.ProveraVideoReklama("Video");
        activity.interstitialHelper.ProveriIronsourceVideo("Video");
        activity.interstitialHelper.PustiVideoReklame("Video");
        // The full sequence and its order are checked: the game is told the sound goes off before
        // the video is watched and back on after it
        assertEquals("Comunication.ProverioVideoReklame(ima),Comunication.TipVideoReklameJe(Admob),"
                + "Comunication.UgasiZvukZaVideoReklame(sss),Comunication.OdgledaoVideoReklame(sss),"
                + "Comunication.UpaliZvukZaVideoReklame(sss)", String.join(",", toGame()));
        assertTrue(analytics().contains("full_scr_ads_nt_int_rw_all_imp"));
        // Playing a video loads the next one at once
        assertTrue("the next video is loaded", activity.interstitialHelper.CheckVideoAds("Video"));
    }

    @Test
    public void rewardedVideoOfflineShowsNoInternetToast() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network disconnected, isOnline is false, and the video call only shows a
        // toast
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        assertFalse(activity.interstitialHelper.isOnline());
        activity.interstitialHelper.PustiVideoReklame("Video");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(toGame().isEmpty());
    }
}
