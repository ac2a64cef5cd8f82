/*
 * Runs interstitial and rewarded-video ads for a Unity game on Android across Chartboost,
 * Facebook, AdMob and Supersonic, and reports outcomes to Unity scene objects through
 * UnityPlayer.UnitySendMessage. The constructor seeds a last-ad timestamp in the default
 * SharedPreferences, loadInterstitialsOnStart starts every network, and CallInterstitial shows the
 * first ready network in a fixed order, falling back to the Supersonic interstitial. Each
 * network's display and close callbacks drive the shared interstitialShown flag through
 * setInterstitialShown, which on close also stores the close time so CallInterstitial can keep an
 * 80-second gap. Closed AdMob and Facebook ads reload themselves. The lifecycle methods forward
 * the activity's start, resume, pause, stop and destroy events to the SDKs.
 */
package com.calvanix.virtualpet;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.purchase.InAppPurchase;
import com.google.android.gms.ads.purchase.InAppPurchaseListener;
import com.supersonic.mediationsdk.integration.IntegrationHelper;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.unity3d.player.UnityPlayer;

/**
 * Implements InAppPurchaseListener so that in-app purchase requests from either AdMob
 * interstitial, both of which register this object, arrive at onInAppPurchaseRequested.
 */
public class InterstitialHelper implements InAppPurchaseListener {

	/**
	 * Holds the most recent purchase request passed to onInAppPurchaseRequested and stays null
	 * until the first one arrives.
	 */
	public InAppPurchase inAppPurchaseNash; 
	/**
	 * These four strings serve as Chartboost locations: onStart caches an interstitial at each
	 * one. CallInterstitial matches INTERSTITIAL_ON_GAME_OVER by substring to choose the
	 * mini-games AdMob unit.
	 */
	public static final String INTERSTITIAL_ON_ENTRY = "Resume";
	public static final String INTERSTITIAL_ON_GAME_OVER = "KrajMiniIgrice";
	public static final String INTERSTITIAL_ON_HOME_SCREEN = "LevelUp";
	public static final String INTERSTITIAL_ON_RATE_DIALOG = "Sleep"; 	

	static final String ChartboostappId = "YOUR_CHARTBOOST_APP_ID";
	static final String ChartboostappSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * Set true by didCompleteRewardedVideo and reset to false when a Chartboost rewarded video is
	 * displayed or about to be shown, so didDismissRewardedVideo reports a reward only for a video
	 * watched to the end.
	 */
	private boolean odgledaoChartboost = false; 

	/**
	 * Both agents come from SupersonicFactory.getInstance() in InicijalizujVideoReklame. This one
	 * carries the rewarded-video listener and the other carries the interstitial listener, and
	 * both stay null until that method runs.
	 */
	private Supersonic mMediationAgent; 
	private Supersonic mMediationAgentInter;

	private InterstitialAd FBInterstitialAdPocetak; 
	private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAdPocetak;
	private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAdMiniGames;

	private String facebookAdBrojPocetak = "YOUR_FACEBOOK_PLACEMENT_ID";
	private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
	private String AdMobBrojPocetak	= "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_START";
	private String AdMobBrojMiniGames = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_MINI_GAMES";
	private String SuperSonicBroj = "YOUR_SUPERSONIC_APP_KEY";

	/**
	 * When a flag is true, its network is passed over in both CheckAdmobOnStart and
	 * CallInterstitial, and the next network in the order is tried.
	 */
	Boolean skipChartboost = false;
	Boolean skipFaceBook = false;
	Boolean skipAdMob = false; 


	private final String LOG_TAG = "interstitial_helper_log";
	boolean logEnabled = false;
	private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
	/**
	 * The gap is measured from the moment setInterstitialShown(false) stores the close time to the
	 * next CallInterstitial: 80000 ms is 80 seconds.
	 */
	private final long MIN_TIME_BETWEEN_ADS = 80000; //80 sekundi
	public boolean interstitialShown = false;// set to true when interstitial is shown, set to false back when not showed anymore.
	public UnityPlayerActivity activityInstance = null;
	/**
	 * True only after Facebook's onAdLoaded reports the ad object currently held in
	 * FBInterstitialAdPocetak. It is reset on every new load and on error.
	 */
	private boolean faceInterstitialLoaded = false;  

	/**
	 * Mutes game sound through Unity when a Supersonic rewarded video opens and restores it when
	 * the video closes. It reports a completed reward separately through OdgledaoVideoReklame.
	 */
	RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {
		@Override        public void onVideoEnd() {         }
		@Override        public void onVideoStart() { }
		@Override       public void onVideoAvailabilityChanged(boolean available) {  Log.i("Reklame","video Reklame " + available);
		}


		/**        * Invoked when the user is about to return to the application after closing        * the video (or clicking on the download button).        */
		@Override       public void onRewardedVideoAdClosed() {  
			UnityPlayer.UnitySendMessage("Comunication", "UpaliZvukZaVideoReklame", "sss");
		} 

		/**        * Called before playing an ad.        */
		@Override       public void onRewardedVideoAdOpened() {
			UnityPlayer.UnitySendMessage("Comunication", "UgasiZvukZaVideoReklame", "sss"); 

		}
		@Override       public void onRewardedVideoShowFail(SupersonicError error) { }
		@Override		public void onRewardedVideoInitSuccess() {};
		@Override        public void onRewardedVideoInitFail(SupersonicError error) {
			error.getErrorCode();
			error.getErrorMessage();
		}

		/**        * Called when an ad finishes successfully and its reward can be claimed.        */

		@Override        public void onRewardedVideoAdRewarded(Placement placement) {
			placement.getRewardName();
			placement.getRewardAmount();  
			// The reward message goes out only from this callback, not from
			// onRewardedVideoAdClosed, so a video closed before its reward sends the sound-on
			// message but no reward.
			UnityPlayer.UnitySendMessage("Comunication", "OdgledaoVideoReklame", "sss");
		}



	};
	/**
	 * Reloads on init success and after each close, so a Supersonic interstitial can already be
	 * ready when PozoviMopubIliCore checks isInterstitialReady.
	 */
	InterstitialListener mInterstitialListener = new InterstitialListener() {

		/**
		 * Invoked when the interstitial SDK is initialized; starts loading an interstitial.
		 */
		@Override
		public void onInterstitialInitSuccess() {
			Log.i("Reklame","SuperSonic " + "onInterstitialInitSuccess ");
			UcitajMobileCore();
		}
		@Override
		public void onInterstitialInitFailed(SupersonicError supersonicError) {
			Log.i("Reklame","SuperSonic " + "onInterstitialInitFailed " +  supersonicError.toString());
		}

		@Override
		public void onInterstitialReady() {
			Log.i("Reklame","SuperSonic " + "onInterstitialReady ");
		}

		/**
		 * invoked when there is no Interstitial content available after calling load function.
		 */
		@Override
		public void onInterstitialLoadFailed(SupersonicError supersonicError) {
			Log.i("Reklame","SuperSonic " + "onInterstitialLoadFailed " +supersonicError.toString());
		}

		/**
		 * Invoked right before the Interstitial screen is about to open.
		 */
		@Override
		public void onInterstitialOpen() {


		}

		/**
		 * Invoked when the Interstitial is Shown.
		 */
		@Override
		public void onInterstitialShowSuccess() {
			Log.i("Reklame","SuperSonic " + "onInterstitialShowSuccess ");
		}

		/**
		 * Invoked when the ad fails to show.
		 */
		@Override
		public void onInterstitialShowFailed(SupersonicError supersonicError) {
			Log.i("Reklame","SuperSonic " + "onInterstitialShowFailed " + supersonicError.toString());
		}

		/**
		 * Invoked when end user clicked on the interstitial ad
		 */
		@Override
		public void onInterstitialClick() {
		}

		/**
		 * Invoked when the Interstitial Ad Unit has closed; the next interstitial is loaded.
		 */
		@Override
		public void onInterstitialClose() {
			UcitajMobileCore();
		}
	};

	//initalize 
	public InterstitialHelper(UnityPlayerActivity activityInst, boolean showLog){

		// Assigned first so that the LogToConsole call on the next line already honours the
		// caller's choice.
		logEnabled = showLog;
		LogToConsole("----> Interstitial helper initialized");
		activityInstance = activityInst; 
		interstitialShown = false;
		//vreme poslednje prikazane reklame se postavlja unazad za vise od MIN_TIME_BETWEEN_ADS
		long currentTimeAtStart = System.currentTimeMillis();
		// sp must be set here, because setInterstitialShown and CallInterstitial both read and
		// write the timestamp through it.
		sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
		// Example: if the app starts at T = 1,000,000 ms, the stored value is 919,900, so a
		// CallInterstitial at once sees a difference of 80,100, which is not below 80,000, and is
		// not throttled.
		sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, (currentTimeAtStart - MIN_TIME_BETWEEN_ADS - 100)).apply();
	}

	/**
	 * Passing true makes CallInterstitial refuse new ads. Passing false tells Unity AdWasClosed
	 * and stamps the close time, which starts the 80-second gap: a close at 500,000 ms allows the
	 * next ad from 580,000 ms.
	 */
	public void setInterstitialShown(boolean value){
		interstitialShown = value;
		if (!value) {
			UnityPlayer.UnitySendMessage("ExternalCommunication","AdWasClosed", "nevazno");
			long currentTimeBeforeActivitySwitch = System.currentTimeMillis();
			sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTimeBeforeActivitySwitch).apply();
		}
	}

	/**
	 * Uses the same order as the non-game-over branch of CallInterstitial and answers "AdMob" only
	 * when AdMob would be the network shown, meaning Chartboost has nothing cached for the
	 * category and the Facebook ad is not loaded or is skipped. It does not look at
	 * interstitialShown or the time gap.
	 */
	public void CheckAdmobOnStart(String whichAdsCategory)
	{
		boolean admobSePrikazuje = false;

		if( (Chartboost.hasInterstitial(whichAdsCategory) && (!skipChartboost)) )
		{
			admobSePrikazuje = false;
		}
		else if((FBInterstitialAdPocetak!= null) && FBInterstitialAdPocetak.isAdLoaded() && (!skipFaceBook)) 
		{
			admobSePrikazuje = false;
		}
		else if ((ad_mob_interstitialAdPocetak != null) && ad_mob_interstitialAdPocetak.isLoaded() && (!skipAdMob)) 
		{
			admobSePrikazuje = true;

		}
		else
		{
			admobSePrikazuje = false;
		}
		if(admobSePrikazuje)
		{
			UnityPlayer.UnitySendMessage("ChickensLoader","AdsChecked", "AdMob");
		}
		else
		{
			UnityPlayer.UnitySendMessage("ChickensLoader","AdsChecked", "nijeAdMob");
		}

	}
	/**
	 * Starts Chartboost, AdMob, Facebook and Supersonic in that order. PozoviMopubIliCore,
	 * UcitajMobileCore and the video methods use the Supersonic agents that
	 * InicijalizujVideoReklame assigns here, so this call comes before them.
	 */
	public void loadInterstitialsOnStart(){
		loadChartBoostInterstitial();
		loadGoogleAdmobInterstitials();
		loadFacebookInterstitials(); 
		InicijalizujVideoReklame(); 
	}

	private void loadChartBoostInterstitial() {
		// The SDK is started with the app credentials before the delegate is set and before
		// onCreate hands it the activity.
		Chartboost.startWithAppId(activityInstance, ChartboostappId, ChartboostappSignature);
		setListenersForChartBoost();
		Chartboost.onCreate(this.activityInstance);
	}

	private void setListenersForChartBoost(){


		// Every should* callback returns true, so Chartboost requests and displays without extra
		// conditions. Rewarded-video callbacks handle sound and reward, and interstitial callbacks
		// update interstitialShown and send Prikazan_Chartboost to Unity.
		Chartboost.setDelegate(new ChartboostDelegate() {

			@Override
			public boolean shouldRequestInterstitial(String location) {      	
				return true;
			}

			@Override
			public boolean shouldDisplayInterstitial(String location) {      	
				return true;
			}

			@Override
			public void didFailToRecordClick(String uri, CBError.CBClickError error) {
			}

			@Override
			public boolean shouldDisplayRewardedVideo(String location) {      	
				return true;
			}

			@Override
			public void didCacheRewardedVideo(String location) {
			}

			@Override
			public void didFailToLoadRewardedVideo(String location,
					CBError.CBImpressionError error) {
			}

			@Override
			public void didDismissRewardedVideo(String location) {
				//pusta zvuk kada se zavrsi reklama
				UnityPlayer.UnitySendMessage("Comunication", "UpaliZvukZaVideoReklame", "Opaaaa");
				// Sends the reward only if didCompleteRewardedVideo set the flag after the last
				// didDisplayRewardedVideo cleared it.
				if(odgledaoChartboost)
				{
					UnityPlayer.UnitySendMessage("Comunication", "OdgledaoVideoReklame", "");
				}

				// Caches an interstitial at "Home Screen", the same location string used for the
				// Chartboost rewarded video.
				Chartboost.cacheInterstitial("Home Screen");
			}

			@Override
			public void didCloseRewardedVideo(String location) {
			}

			@Override
			public void didClickRewardedVideo(String location) {
			}

			@Override
			public void didCompleteRewardedVideo(String location, int reward) {
				odgledaoChartboost = true; 
			}

			@Override
			public void didDisplayRewardedVideo(String location) {
				odgledaoChartboost = false; 
				//gasi zvuk kada krene reklama
				UnityPlayer.UnitySendMessage("Comunication", "UgasiZvukZaVideoReklame", "Opaaaa");
			}




			@Override
			public boolean shouldRequestMoreApps(String location) {
				return true;
			}

			@Override
			public boolean shouldDisplayMoreApps(String location) {
				return true;
			}

			@Override
			public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
			}

			@Override
			public void didCacheMoreApps(String location) {
			}

			@Override
			public void didDismissMoreApps(String location) {
			}

			@Override
			public void didCloseMoreApps(String location) {
			}

			@Override
			public void didClickMoreApps(String location) {
			}

			@Override
			public void didDisplayMoreApps(String location) {
			}

			@Override
			public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
				LogToConsole("chartboost --> didFailToLoadInterstitial with location " + location
						+ " and error " + error.toString());
			}


			@Override
			public void didDismissInterstitial(String location) {
				LogToConsole("chartboost --> didDismissInterstitial with location " + location);
				//setInterstitialShown(false) kasni 500ms
				Handler hn = new Handler();
				// The 500 ms delay keeps interstitialShown true while the ad closes, so a
				// CallInterstitial arriving in that window is refused, and the close time is
				// stamped when the Runnable runs. A Handler made with no Looper uses the calling
				// thread's Looper.
				hn.postDelayed(new Runnable() {
					public void run() {
						setInterstitialShown(false);
					}}, 500);
				// Recaches the same location so the next hasInterstitial check for it can succeed.
				Chartboost.cacheInterstitial(location);
				UnityPlayer.UnitySendMessage("Comunication", "Prikazan_Chartboost", "nije");
			}

			@Override
			public void didCacheInterstitial(String location) {
				LogToConsole("chartboost --> didCacheInterstitial with location " + location);   	
			}

			@Override
			public void didCloseInterstitial(String location) {
				//setInterstitialShown(false) kasni 500ms
				Handler hn = new Handler();
				hn.postDelayed(new Runnable() {
					public void run() {
						setInterstitialShown(false);
					}}, 500);
				LogToConsole("chartboost --> didCloseInterstitial with location " + location);
				UnityPlayer.UnitySendMessage("Comunication", "Prikazan_Chartboost", "nije");
			}

			@Override
			public void didClickInterstitial(String location) {
				//setInterstitialShown(false) kasni 500ms
				Handler hn = new Handler();
				// A click is handled like a close: the flag clears after 500 ms and Unity is told
				// the Chartboost ad is gone.
				hn.postDelayed(new Runnable() {
					public void run() {
						setInterstitialShown(false);
					}}, 500);
				LogToConsole("chartboost --> didClickInterstitial with location " + location);
				UnityPlayer.UnitySendMessage("Comunication", "Prikazan_Chartboost", "nije");
			}

			@Override
			public void didDisplayInterstitial(String location) {
				// Set at once, with no delay, so any CallInterstitial from now until the close is
				// refused.
				setInterstitialShown(true);
				LogToConsole("chartboost --> didDisplayInterstitial with location " + location);
				UnityPlayer.UnitySendMessage("Comunication", "Prikazan_Chartboost", "prikazan");
				Log.i("Unity","prikazan_chartboost");
			}
		});
	}


	/**
	 * The SDK is initialised with the app ID before either unit is created and loaded.
	 */
	private void loadGoogleAdmobInterstitials(){
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(activityInstance, ADMOB_APP_ID);		
		loadGoogleAdmobInterstitialPocetak(); 
		loadGoogleAdmobInterstitialMiniGames(); 
	}

	/**
	 * Each call replaces the field with a new InterstitialAd, attaches the purchase listener and
	 * the ad listener, then starts a load. It runs at start, after each close and from the
	 * fallback in CallInterstitial.
	 */
	private void loadGoogleAdmobInterstitialPocetak() {
		// Create the interstitialGame.
		ad_mob_interstitialAdPocetak = new com.google.android.gms.ads.InterstitialAd(activityInstance);
		ad_mob_interstitialAdPocetak.setAdUnitId(AdMobBrojPocetak);
		ad_mob_interstitialAdPocetak.setInAppPurchaseListener(this);

		setListenersForAdMobInterstitialPocetak();

		AdRequest adRequest = new AdRequest.Builder().build();
		ad_mob_interstitialAdPocetak.loadAd(adRequest);
	}

	private void loadGoogleAdmobInterstitialMiniGames() {
		// Create the interstitialGame.
		ad_mob_interstitialAdMiniGames = new com.google.android.gms.ads.InterstitialAd(activityInstance);
		ad_mob_interstitialAdMiniGames.setAdUnitId(AdMobBrojMiniGames);
		ad_mob_interstitialAdMiniGames.setInAppPurchaseListener(this);

		setListenersForAdMobInterstitialMiniGames();

		AdRequest adRequest = new AdRequest.Builder().build();
		ad_mob_interstitialAdMiniGames.loadAd(adRequest);
	}

	private void setListenersForAdMobInterstitialPocetak(){

		ad_mob_interstitialAdPocetak.setAdListener(new AdListener() {
			public void onAdLoaded() {
				LogToConsole("----> Ad mob loaded");
			}

			public void onAdOpened() {
				setInterstitialShown(true);   		
				LogToConsole("----> Ad mob opened");
			}

			public void onAdClosed() {
				Handler hn = new Handler();
				hn.postDelayed(new Runnable() {
					public void run() {
						setInterstitialShown(false);
					}}, 500);
				LogToConsole("----> Ad mob closed");
				// Loads a fresh ad after a close so that a later CallInterstitial can find
				// isLoaded true.
				loadGoogleAdmobInterstitialPocetak();
			}

			// There is no retry here; the next load happens after a close or from the fallback
			// branch of CallInterstitial.
			public void onAdFailedToLoad(int errorCode) {
				LogToConsole("----> Ad mob failed to load");
			}
		});

	}

	/**
	 * Works like the listener above but for the mini-games unit, and its close handler reloads
	 * through loadGoogleAdmobInterstitialMiniGames.
	 */
	private void setListenersForAdMobInterstitialMiniGames(){

		ad_mob_interstitialAdMiniGames.setAdListener(new AdListener() {
			public void onAdLoaded() {
				LogToConsole("----> Ad mob loaded");
			}

			public void onAdOpened() {
				setInterstitialShown(true);   		
				LogToConsole("----> Ad mob opened");
			}

			public void onAdClosed() {
				Handler hn = new Handler();
				hn.postDelayed(new Runnable() {
					public void run() {
						setInterstitialShown(false);
					}}, 500);
				LogToConsole("----> Ad mob closed");
				loadGoogleAdmobInterstitialMiniGames();
			}

			public void onAdFailedToLoad(int errorCode) {
				LogToConsole("----> Ad mob failed to load");

			}
		});
	}

	private void loadFacebookInterstitials(){
		// Create the interstitialGame.
		loadFacebookInterstitial();
	}

	/**
	 * Creates a new Facebook ad object each time and attaches the listener before loadAd, so the
	 * load callbacks reach this helper.
	 */
	private void loadFacebookInterstitial(){

		LogToConsole("----> faceInterstitial loading....");
		FBInterstitialAdPocetak = new InterstitialAd(activityInstance, facebookAdBrojPocetak);
		setListenersForFacebookInterstitialPocetak();
		faceInterstitialLoaded = false;
		FBInterstitialAdPocetak.loadAd();
	}  


	private void setListenersForFacebookInterstitialPocetak(){
		FBInterstitialAdPocetak.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				setInterstitialShown(true);
				LogToConsole("----> faceInterstitial  onInterstitialDisplayed");
			}
			@Override
			public void onInterstitialDismissed(Ad ad) {
				Handler hn = new Handler();
				hn.postDelayed(new Runnable() {
					public void run() {
						setInterstitialShown(false);
					}}, 500);
				LogToConsole("----> faceInterstitial  onInterstitialDismissed");
				// A dismissed Facebook ad is replaced by a newly loading one.
				loadFacebookInterstitial(); 
			}         
			@Override
			public void onError(Ad ad, AdError adError) {
				faceInterstitialLoaded = false;
				LogToConsole("----> faceInterstitial  onError: " + adError);

			}             
			@Override
			public void onAdLoaded(Ad ad) {
				// The identity check ignores a load callback that belongs to an ad object already
				// replaced by a later loadFacebookInterstitial.
				if (ad == FBInterstitialAdPocetak) {
					faceInterstitialLoaded = true;
					LogToConsole("----> faceInterstitial  onAdLoaded");
				}
			}             
			@Override
			public void onAdClicked(Ad ad) {
				LogToConsole("----> faceInterstitial  onAdClicked");
			}
		});
	}

	/**
	 * Presents an interstitial ad.
	 */
	public void CallInterstitial(Activity actForPresentingInterstitial, String whichAdsCategory) {
		// Shows nothing when an ad is up, either activity is null, or fewer than 80 seconds have
		// passed since the last close. Otherwise it tries Chartboost, then Facebook, then AdMob,
		// and finally Supersonic. Example: last close at 100,000 ms and a call at 150,000 ms gives
		// 50,000 < 80,000, so it returns quietly and Unity gets no message.
		LogToConsole("----> Interstitial helper CallInterstitial called for location " + whichAdsCategory);  
		if( (!interstitialShown && null != activityInstance && actForPresentingInterstitial != null) )
		{
			//1. Found out how much time passed since last closed ad.
			long timeAtStart = System.currentTimeMillis();
			// The default equals the constructor's seed, so a missing key counts as "long enough
			// ago".
			long timeBeforeActivitySwitch = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, (timeAtStart - MIN_TIME_BETWEEN_ADS - 100)); 
			long timeDifference =   timeAtStart - timeBeforeActivitySwitch;
			LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + timeDifference);
			if( timeDifference < MIN_TIME_BETWEEN_ADS )
			{
				return;
			}
			//2. kraj mini igrice koristi posebnu AdMob jedinicu
			if( whichAdsCategory.contains(INTERSTITIAL_ON_GAME_OVER) )
			{
				// The Chartboost location is always the constant, not the full category: a
				// category of "KrajMiniIgrice_2" still uses "KrajMiniIgrice".
				String location = INTERSTITIAL_ON_GAME_OVER;
				if( (Chartboost.hasInterstitial(location) && (!skipChartboost)) )
				{
					Chartboost.showInterstitial(location);	
					Log.i("Reklame","Prikazuje Chartboost reklame");
				}
				else if((FBInterstitialAdPocetak!= null) && FBInterstitialAdPocetak.isAdLoaded() && (!skipFaceBook)) 
				{

					FBInterstitialAdPocetak.show();
				}
				else if ((ad_mob_interstitialAdMiniGames != null) && ad_mob_interstitialAdMiniGames.isLoaded() && (!skipAdMob))
				{
					ad_mob_interstitialAdMiniGames.show();
				}
				else
				{
					// The load started here cannot finish in time for this call. It readies the
					// mini-games unit for a later call, while Supersonic is tried now.
					loadGoogleAdmobInterstitialMiniGames(); //napunimo adMob - ako ga ima...
					PozoviMopubIliCore();
				} 
			}

			else {
				// Any other category string is passed straight through as the Chartboost location,
				// and the other AdMob unit is the fallback.
				if( (Chartboost.hasInterstitial(whichAdsCategory) && (!skipChartboost)) )
				{
					Chartboost.showInterstitial(whichAdsCategory);	
					Log.i("Reklame","Prikazuje Chartboost reklame");
				}
				else if((FBInterstitialAdPocetak!= null) && FBInterstitialAdPocetak.isAdLoaded() && (!skipFaceBook)) 
				{

					FBInterstitialAdPocetak.show();
				}
				else if ((ad_mob_interstitialAdPocetak != null) && ad_mob_interstitialAdPocetak.isLoaded() && (!skipAdMob))
				{
					ad_mob_interstitialAdPocetak.show();
				}
				else
				{
					loadGoogleAdmobInterstitialPocetak(); //napunimo adMob - ako ga ima...
					PozoviMopubIliCore(); //zatim Supersonic
				} 
			}
		}
		else
		{
			// This branch only logs the first reason that applies; no ad is loaded or shown.
			LogToConsole("----> Interstitial helper can't show interstitial");
			if(interstitialShown)
			{
				LogToConsole("----> Interstitial is allready shown");
			} 
			else if(null == activityInstance)
			{
				LogToConsole("----> Activity instance for interstitial helper is null");
			}
			else if(actForPresentingInterstitial == null)
			{
				LogToConsole("----> Activity for presenting interstitial helper is null");

			}
		}

	} 

	/**
	 * Shows the Supersonic interstitial at the "DefaultInterstitial" placement when it is ready.
	 * Otherwise it starts a load, so only a later call can show it.
	 */
	void PozoviMopubIliCore()
	{
		if(mMediationAgentInter.isInterstitialReady())
		{
			mMediationAgentInter.showInterstitial("DefaultInterstitial");
			Log.i("Reklame","prikazuje MOBILE CORE");

		}
		else
		{
			UcitajMobileCore();
			Log.i("Reklame","Nema Nikakvih Reklama"); 
		}
	}
	/**
	 * Called from the interstitial listener on init success and on close, and from
	 * PozoviMopubIliCore when nothing is ready.
	 */
	public void UcitajMobileCore()
	{
		Log.i("Reklame","Ucitavam mMediationAgent");
		mMediationAgentInter.loadInterstitial();
	}

	void InicijalizujVideoReklame()
	{
		mMediationAgent = SupersonicFactory.getInstance();
		mMediationAgentInter = SupersonicFactory.getInstance();

		mMediationAgent.setRewardedVideoListener(mRewardedVideoListener);

		mMediationAgentInter.setInterstitialListener(mInterstitialListener);
		// AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread, so
		// the lookup and both Supersonic init calls run in this background task. The user ID stays
		// "User" if the lookup throws.
		AsyncTask at = new AsyncTask()
		{
			@Override
			protected Object doInBackground(Object[] params) {
				String mUserId = "User";
				try{
					AdvertisingIdClient.Info idinfo = AdvertisingIdClient.getAdvertisingIdInfo(activityInstance);
					mUserId = idinfo.getId();
				}
				catch(Exception exp)
				{
					Log.i("Unity"," Catch " + exp.toString());
				}
				mMediationAgentInter.initInterstitial(activityInstance, SuperSonicBroj, mUserId);
				mMediationAgent.initRewardedVideo(activityInstance, SuperSonicBroj, mUserId);
				return true;
			}
		};

		at.execute("nesto");

		// Runs right away on the calling thread without waiting for the background init to finish.
		IntegrationHelper.validateIntegration(activityInstance);
	}
	// Proverava da li postoji video reklama i javlja rezultat Unity-u
	public void ProveraVideoReklama(String InterstitialId)
	{

		// Answers "ima" or "nema" from Supersonic availability alone, although PustiVideoReklame
		// can also fall back to a Chartboost video.
		if(CheckVideoAds(InterstitialId))
		{
			UnityPlayer.UnitySendMessage("Comunication", "ProverioVideoReklame", "ima");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Comunication", "ProverioVideoReklame", "nema");
		}   	
	}

	/**
	 * The result comes only from the Supersonic rewarded-video agent.
	 */
	public boolean CheckVideoAds(String InterstitialId)
	{
		return mMediationAgent.isRewardedVideoAvailable();   	
	}

	// Prikazuje video reklamu.
	public void PustiVideoReklame(String InterstitialId)
	{           

		// Supersonic comes first and the Chartboost "Home Screen" video second. If neither is
		// available nothing is shown and Unity gets no message.
		boolean vrati = mMediationAgent.isRewardedVideoAvailable();
		if(vrati)
		{
			Log.i("Reklame"," Pusta video Reklame");
			mMediationAgent.showRewardedVideo();
		}

		else
		{
			if( Chartboost.hasRewardedVideo("Home Screen") )
			{
				// pokušaj prikazati Live Rewarded Video kampanju
				odgledaoChartboost = false; 
				Chartboost.showRewardedVideo("Home Screen");
				Log.i("Reklame"," Pusta ChartBoost video Reklame");
			}
		}   	
	}


	/**
	 * The Supersonic agents are null-checked because they exist only after
	 * InicijalizujVideoReklame has run.
	 */
	public void onResume() {
		Chartboost.onResume(activityInstance);
		if(mMediationAgent!=null)
		{
			mMediationAgent.onResume(activityInstance);
		}

		if(mMediationAgentInter!=null)
		{
			mMediationAgentInter.onResume(activityInstance);
		}
	}

	/**
	 * Mirrors onResume: Chartboost is always paused, and each Supersonic agent only once it
	 * exists.
	 */
	public void onPause() {
		Chartboost.onPause(activityInstance);
		if(mMediationAgent!=null)
			mMediationAgent.onPause(activityInstance);
		if(mMediationAgentInter!=null)
			mMediationAgentInter.onPause(activityInstance);
	}

	public void onStop() {
		Chartboost.onStop(activityInstance);
	}

	public void onStart() {


		// Notify the beginning of the user session.
		Chartboost.onStart(activityInstance);
		// Caches the rewarded video and one interstitial per location constant, so hasInterstitial
		// can succeed when CallInterstitial and CheckAdmobOnStart check those locations.
		Chartboost.cacheRewardedVideo("Home Screen");
		Chartboost.cacheInterstitial(INTERSTITIAL_ON_ENTRY);
		Chartboost.cacheInterstitial(INTERSTITIAL_ON_GAME_OVER);
		Chartboost.cacheInterstitial(INTERSTITIAL_ON_HOME_SCREEN);
		Chartboost.cacheInterstitial(INTERSTITIAL_ON_RATE_DIALOG);

	}

	public void onDestroy(){
		LogToConsole("----> Interstitial helper onDestroy called");

		Chartboost.onDestroy(activityInstance);

		if(FBInterstitialAdPocetak != null)
			FBInterstitialAdPocetak.destroy();

		// After this, CallInterstitial takes its refusal branch because activityInstance is null.
		activityInstance = null;
	}

	/**
	 * Assigned in the constructor and holds the last-ad close time under
	 * KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD.
	 */
	SharedPreferences sp;

	/**
	 * Writes at warn level under LOG_TAG, and only when logEnabled was set true in the
	 * constructor.
	 */
	private void LogToConsole(String stringForLog){
		if(logEnabled)
			Log.w(LOG_TAG, stringForLog );
	} 

	/**
	 * Records that a house ad was used and which purchase was requested, then passes its product
	 * ID to the activity's RequestPurchase. This needs activityInstance, which onDestroy clears.
	 */
	@Override
	public void onInAppPurchaseRequested(InAppPurchase inAppPurchase) {
		// Purchase requested from an AdMob house ad is forwarded to the activity.
		Log.d ("TestHouseAds", inAppPurchase.getProductId());
		kliknutHouseAd = true; 
		inAppPurchaseNash = inAppPurchase; 
		Log.d ("TestHouseAds", "pokrenuo kupovinu");
		activityInstance.RequestPurchase(inAppPurchase.getProductId());
	}
	/**
	 * Set true on the first purchase request and never reset in this file.
	 */
	boolean kliknutHouseAd= false; 

}
