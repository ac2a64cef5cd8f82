/*
 * Manages full-screen ads for the Unity activity: it loads two interstitial slots and one rewarded
 * video through the Google Mobile Ads library, picks which one to show when the game asks, and
 * reports opens, closes and rewards back to Unity through UnitySendMessage. Two pieces of shared
 * state gate every interstitial: interstitialShown blocks overlapping requests, and a timestamp in
 * default SharedPreferences enforces at least 80 seconds after the last ad closed.
 * loadInterstitialsOnStart must run before the check, show and video methods, because they use the
 * ad objects it creates. Each slot's close listener builds and loads a fresh ad for that same
 * slot.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ironsource.mediationsdk.IronSource;

public class InterstitialHelper
{
	public static final String INTERSTITIAL_ON_RATE_DIALOG="Sleep";
	public static final String INTERSTITIAL_ON_ENTRY="Resume";
	public static final String INTERSTITIAL_ON_GAME_OVER="KrajMiniIgrice" ;
	public static final String INTERSTITIAL_ON_HOME_SCREEN="LevelUp";

	/**
	 * Slot used for every location that is not a mini-game; reassigned to a new instance on each
	 * reload, so callers must not keep a reference.
	 */
	private InterstitialAd ad_mob_interstitialAdPocetak;
	/**
	 * Slot used only for mini-game locations, reassigned on each reload just like the other slot.
	 */
	private InterstitialAd ad_mob_interstitialAdMiniGames;

	private boolean odgledaoChartboost;

	private String facebookAdBrojPocetak = "YOUR_FACEBOOK_PLACEMENT_ID";
	private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
	private String AdMobBrojPocetak = "YOUR_ADMOB_INTERSTITIAL_POCETAK_ID";
	private String AdMobBrojMiniGames = "YOUR_ADMOB_INTERSTITIAL_MINIGAMES_ID";
	private String AdMobBrojInterstitial_churn = "YOUR_ADMOB_INTERSTITIAL_CHURN_ID";
	private String SuperSonicBroj = "YOUR_SUPERSONIC_APP_KEY";
	
	static final String ChartboostappId = "YOUR_CHARTBOOST_APP_ID";
	static final String ChartboostappSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	static final String AdMobRewardedVideoID = "YOUR_ADMOB_REWARDED_VIDEO_ID";
	
	private String mUserIdd="Userr" ;
	
	/**
	 * When skipAdMob is true, CallInterstitial treats both slots as unavailable. When
	 * skipAdMobVideo is true, the video check methods report that no video is available.
	 */
	Boolean skipChartboost=true,skipFaceBook=true,skipAdMob=false,skipAdMobVideo=false ;
	

	//helper
	private final String LOG_TAG = "interstitial_helper_log";
	boolean logEnabled = false;
	
	private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
	/**
	 * 80,000 ms, which is 80 seconds between the close of one ad and the show of the next.
	 */
	private final long MIN_TIME_BETWEEN_ADS = 1000 * 80;
	
	/**
	 * True from an interstitial's onAdOpened until 500 ms after its onAdClosed; while true,
	 * CallInterstitial and CheckInterstitial refuse.
	 */
	public boolean interstitialShown = false;
	public UnityPlayerActivity activityInstance = null;
	SharedPreferences sp;
	String  lokacijaReklameZaLog="";
	/**
	 * Countdown of loads that should use the churn ad unit; each slot load consumes one while it
	 * is positive.
	 */
	int churnUser= 0;

	public InterstitialHelper(UnityPlayerActivity me,boolean isLogEnabled)
	{
		logEnabled = isLogEnabled;
		LogToConsole("----> Interstitial helper initialized");

		//inits
		activityInstance = me;
		interstitialShown = false;
		long t = System.currentTimeMillis();
		sp = PreferenceManager.getDefaultSharedPreferences(activityInstance);
		// Backdates the last-ad time by 80.1 s, so the first request passes the spacing check at
		// once: currentTime - (t - 80000 - 100) is at least 80100, which is above 80000.
		sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, t - MIN_TIME_BETWEEN_ADS - 100).apply();
	}

	//helper public methods
	public void setInterstitialShown(boolean b)
	{
		interstitialShown = b;

		// Only the closing transition notifies Unity and stamps the time, so the 80 s spacing
		// counts from when the ad closed, not from when it opened.
		if (interstitialShown == false)
		{
			UnityPlayer.UnitySendMessage("ExternalCommunication", "AdWasClosed", "nevazno");

			long t = System.currentTimeMillis();
			sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, t).apply();
		}
	}

	private RewardedVideoAd mAd ;
	 /**
	  * Times at which each slot last finished loading; CallInterstitial will not show an ad loaded
	  * more than an hour ago. Both start at 0, so a slot counts as stale until its onAdLoaded
	  * runs.
	  */
	 long tloadovanPocetak, tloadovanMinigames ;
	//interstitial primary methods from here - change these if you need more abstraction
	public void loadInterstitialsOnStart()
	{
		// Order of startup: initialize AppLovin, then the two interstitial slots, then the
		// rewarded video with its listener.
		AppLovinSdk.initializeSdk(activityInstance);

		 //Metoda ad mob interstitial-ala
		loadGoogleAdmobInterstitials();

		InicijalizujVideoReklame();

	}

	/**
	 * Worked example: churnUser becomes 2, the start-slot load drops it to 1 and uses the churn
	 * unit, and the mini-game load drops it to 0 and also uses the churn unit. Loads after that go
	 * back to the regular units.
	 */
	public void  UcitajReklamuZaChurnUsera()
	{
		churnUser=2;
		loadGoogleAdmobInterstitialPocetak();
		loadGoogleAdmobInterstitialMiniGames() ;
	}
	private void loadGoogleAdmobInterstitials()
	{
		Log.e("main","INICIJALIZUJE ADMOB");
		// The SDK is initialized with the app id before either slot requests an ad.
		MobileAds.initialize(activityInstance, ADMOB_APP_ID);
		loadGoogleAdmobInterstitialPocetak();
		loadGoogleAdmobInterstitialMiniGames();
	}
	
	private void loadGoogleAdmobInterstitialPocetak()
	{
		ad_mob_interstitialAdPocetak = new InterstitialAd(activityInstance);
		if(churnUser>0 )
		{
			churnUser--;
			ad_mob_interstitialAdPocetak.setAdUnitId(AdMobBrojInterstitial_churn);
		}
		else
			ad_mob_interstitialAdPocetak.setAdUnitId(AdMobBrojPocetak);

		// Listeners are attached to the new instance before loadAd, so the load callback is not
		// lost.
		setListenersForAdMobInterstitialPocetak();

		AdRequest adRequest = new AdRequest.Builder().build();

		ad_mob_interstitialAdPocetak.loadAd(adRequest);
	}
	private void loadGoogleAdmobInterstitialMiniGames()
	{
		ad_mob_interstitialAdMiniGames = new InterstitialAd(activityInstance);

		if(churnUser>0 )
		{
			churnUser--;
			ad_mob_interstitialAdMiniGames.setAdUnitId(AdMobBrojInterstitial_churn);
		}
		else
			ad_mob_interstitialAdMiniGames.setAdUnitId(AdMobBrojMiniGames);

		setListenersForAdMobInterstitialMiniGames();

		AdRequest adRequest = new AdRequest.Builder().build();

		ad_mob_interstitialAdMiniGames.loadAd(adRequest);
	}

	private void setListenersForAdMobInterstitialPocetak()
	{
		ad_mob_interstitialAdPocetak.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				LogToConsole("----> Ad mob loaded");
				// Stamps the load time that CallInterstitial compares with its one-hour limit.
				tloadovanPocetak = System.currentTimeMillis() ;

			}

			@Override
			public void onAdOpened()
			{
				if(activityInstance!=null)
				{
					// Tags impression events with lokacijaReklameZaLog, which CallInterstitial
					// sets just before show(), so each event names the location that asked for the
					// ad.
					activityInstance.LogujFirebase("Int_"+lokacijaReklameZaLog+"_imp");
					activityInstance.LogujFirebase("Int_all_imp");
					activityInstance.LogujFirebase("full_scr_ads_nt_int_all_imp");
					activityInstance.LogujFirebase("full_scr_ads_nt_int_rw_all_imp");
					activityInstance.LogujFirebase("all_scr_ads_nt_int_rw_bnr_all_imp");
					// This slot also logs a first-time-user impression; the mini-game slot's
					// listener does not.
					if(activityInstance.isFirstTimeUser()  )
						activityInstance.LogujFirebase("ftu1_5_int_imp");
					UnityPlayer.UnitySendMessage("Comunication", "ShownInterstitial", "asd");

				}


				setInterstitialShown(true);
				LogToConsole("----> Ad mob opened");


			}

			@Override
			public void onAdClosed()
			{
				// Clearing the shown flag (which also notifies Unity and stamps the time) is
				// delayed by 500 ms on a Handler, while the reload of this slot starts right away.
				android.os.Handler handlerUgasi = new android.os.Handler();
				handlerUgasi.postDelayed(new Runnable()
				{
					public void run()
					{
						setInterstitialShown(false);
					}
				}, 500);
				LogToConsole("----> Ad mob closed");

				loadGoogleAdmobInterstitialPocetak() ;
			}

			@Override
			public void onAdFailedToLoad(int i)
			{
				// A failed load is only logged. The slot stays unloaded until CallInterstitial's
				// fallback branch, or a close, loads it again.
				LogToConsole("----> Ad mob failed to load");
			}

			@Override
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();
				LogToConsole("----> Ad mob onAdLeftApplication");

				if(activityInstance!=null)
				{
					// Click-through events use the same location tag as the impression events.
					activityInstance.LogujFirebase("Int_"+lokacijaReklameZaLog+"_cl");
					activityInstance.LogujFirebase("Int_all_cl");
				}
			}
		});
	}
	/**
	 * Same as the start-slot listener, except that it updates tloadovanMinigames and logs no
	 * first-time-user event.
	 */
	private void setListenersForAdMobInterstitialMiniGames()
	{
		ad_mob_interstitialAdMiniGames.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				LogToConsole("----> Ad mob loaded");
				tloadovanMinigames =  System.currentTimeMillis() ;
			}

			@Override
			public void onAdOpened()
			{
				if(activityInstance!=null)
				{
					activityInstance.LogujFirebase("Int_"+lokacijaReklameZaLog+"_imp");
					activityInstance.LogujFirebase("Int_all_imp");
					activityInstance.LogujFirebase("full_scr_ads_nt_int_all_imp");
					activityInstance.LogujFirebase("full_scr_ads_nt_int_rw_all_imp");
					activityInstance.LogujFirebase("all_scr_ads_nt_int_rw_bnr_all_imp");
					UnityPlayer.UnitySendMessage("Comunication", "ShownInterstitial", "asd");
				}


				setInterstitialShown(true);
				LogToConsole("----> Ad mob opened");
			}

			@Override
			public void onAdClosed()
			{
				android.os.Handler handlerUgasi = new android.os.Handler();
				handlerUgasi.postDelayed(new Runnable()
				{
					public void run()
					{
						setInterstitialShown(false);
					}
				}, 500);
				LogToConsole("----> Ad mob closed");

				loadGoogleAdmobInterstitialMiniGames();
			}

			@Override
			public void onAdFailedToLoad(int i)
			{
				LogToConsole("----> Ad mob failed to load");
			}

			@Override
			public void onAdLeftApplication()
			{
				super.onAdLeftApplication();
				LogToConsole("----> Ad mob onAdLeftApplication");

				if(activityInstance!=null)
				{
					activityInstance.LogujFirebase("Int_"+lokacijaReklameZaLog+"_cl");
					activityInstance.LogujFirebase("Int_all_cl");
				}
			}
		});
	}

	/**
	 * Reports only whether the start slot is loaded and no ad is open. It ignores the mini-game
	 * slot, the 80 s spacing, the one-hour age limit and skipAdMob, so a true result does not
	 * guarantee that CallInterstitial will show an ad.
	 */
	public boolean CheckInterstitial(Activity activity)
	{
		boolean jelUcitana= false ;

		if (!interstitialShown
				&& activityInstance != null && activity != null)
		{
			if(ad_mob_interstitialAdPocetak !=null
					&&ad_mob_interstitialAdPocetak.isLoaded())
			{
				jelUcitana=true ;
			}
		}

		return  jelUcitana ;

	}
	
	/**
	 * Shows one interstitial for the given location when the guards, the 80 s spacing and the
	 * one-hour age limit all pass. Otherwise it reloads the matching slot and tells Unity that no
	 * ad was shown.
	 */
	public void CallInterstitial(Activity activity,String tipReklame)
	{


		LogToConsole("----> Interstitial helper CallInterstitial called for location " + tipReklame);

		if (interstitialShown
				|| activityInstance == null || activity == null)
		{
			LogToConsole("----> Interstitial helper can't show interstitial");
			if (interstitialShown)
			{
				LogToConsole("----> Interstitial is allready shown");
			}
			else if (activityInstance == null)
			{
				LogToConsole("----> Activity instance for interstitial helper is null");
			}
			else if (activity == null)
			{
				LogToConsole("----> Activity for presenting interstitial helper is null");
			}

			return;
		}

		long currentTime = System.currentTimeMillis();
		// If no time is stored, the default is the same backdated value the constructor writes, so
		// the spacing check passes.
		long lastTimeActivityShowedAd = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS - 100);


		LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + (currentTime - lastTimeActivityShowedAd));
		// Example: an ad that closed 50 s ago gives 50000 < 80000, so the method returns silently.
		// It does not reload and does not send a Unity message.
		if (currentTime - lastTimeActivityShowedAd < MIN_TIME_BETWEEN_ADS)
		{
			return;
		}
		lokacijaReklameZaLog=tipReklame ;
		// Substring match on mini-game names, so any location that contains one of them, such as a
		// name with a suffix added, is routed to the mini-game slot.
		boolean isMiniGra=tipReklame.contains("Jelly_Smash")
				||
				tipReklame.contains("Flappy_Tooth")
				||
				tipReklame.contains("Tic_Tac_Toe")
				||
				tipReklame.contains("Tooth_vs_Spikes")
				||
				tipReklame.contains("Snake")
				||
				tipReklame.contains("Tooth_vs_Rooth")
				||
				tipReklame.contains("Jumping_Tooth")
				||
				tipReklame.contains("Banana_Mania");

		//reklama ucitana pre vise od 60 minuta se ne prikazuje
		boolean vremenskoProslo=   ( System.currentTimeMillis()-tloadovanPocetak )   / 1000.0 >60*60  ;

		// Mini-game locations judge age by their own slot's load time instead.
		if(isMiniGra)
		{
			vremenskoProslo=
					(System.currentTimeMillis()-tloadovanMinigames)   / 1000.0 >60*60  ;

		}


		// Mini-game locations use only the mini-game slot and never fall back to the start slot;
		// the reverse also holds.
		if(isMiniGra
				&&(ad_mob_interstitialAdMiniGames.isLoaded()&&ad_mob_interstitialAdMiniGames!=null&&!skipAdMob &&!vremenskoProslo
				)
		)
		{

			ad_mob_interstitialAdMiniGames.show();
		}
		else if (  (ad_mob_interstitialAdPocetak != null &&
				ad_mob_interstitialAdPocetak.isLoaded() && !skipAdMob
				&&!vremenskoProslo
				)
		        &&!isMiniGra
				)
		{

			ad_mob_interstitialAdPocetak.show();
		}
		else
		{
			// Reached when the slot is not loaded, is older than an hour, or skipAdMob is set. The
			// slot is replaced by a fresh load, discarding any stale ad, and Unity receives
			// ReklamePosleChartBoosta along with the location.
			if(isMiniGra)
			{
				loadGoogleAdmobInterstitialMiniGames();
				UnityPlayer.UnitySendMessage("Comunication", "ReklamePosleChartBoosta", tipReklame);
			}
			else
			{
				loadGoogleAdmobInterstitialPocetak();
				UnityPlayer.UnitySendMessage("Comunication", "ReklamePosleChartBoosta", tipReklame);
			}
		}

	}
	/**
	 * Repeats the same guards and logs the time gap, but applies no spacing check of its own. Both
	 * branches delegate to CallInterstitial, which checks everything again.
	 */
	public void  CallChartboostInterstitial(Activity activity,String tipReklame)
	{
		LogToConsole("----> Interstitial helper CallInterstitial called for location " + tipReklame);

		if (interstitialShown
				|| activityInstance == null || activity == null)
		{
			LogToConsole("----> Interstitial helper can't show interstitial");
			if (interstitialShown)
			{
				LogToConsole("----> Interstitial is allready shown");
			}
			else if (activityInstance == null)
			{
				LogToConsole("----> Activity instance for interstitial helper is null");
			}
			else if (activity == null)
			{
				LogToConsole("----> Activity for presenting interstitial helper is null");
			}

			return;
		}

		long currentTime = System.currentTimeMillis();
		long lastTimeActivityShowedAd = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, currentTime - MIN_TIME_BETWEEN_ADS - 100);



		LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + (currentTime - lastTimeActivityShowedAd));
		// Sets the location tag before delegating, even though CallInterstitial sets it again once
		// the spacing check passes.
		lokacijaReklameZaLog=tipReklame ;
		boolean isMiniGra=tipReklame.contains("Jelly_Smash")
				||
				tipReklame.contains("Flappy_Tooth")
				||
				tipReklame.contains("Tic_Tac_Toe")
				||
				tipReklame.contains("Tooth_vs_Spikes")
				||
				tipReklame.contains("Snake")
				||
				tipReklame.contains("Tooth_vs_Rooth")
				||
				tipReklame.contains("Jumping_Tooth")
				||
				tipReklame.contains("Banana_Mania");


		//Chartboost se ne koristi, oba slucaja idu na admob
		if(isMiniGra)
		{
			CallInterstitial(activity,tipReklame);


		}
		else
		{
			CallInterstitial(activity,tipReklame);
		}
			
	}

	/**
	 * Gets the shared rewarded-video instance, attaches its listener, then starts the first load;
	 * later loads happen in onRewardedVideoAdClosed.
	 */
	void InicijalizujVideoReklame()
	{
		// Use an activity context to get the rewarded video instance.
		mAd = MobileAds.getRewardedVideoAdInstance(activityInstance);

		mAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onRewardedVideoAdLoaded()
			{
				LogToConsole("AdmobRewaredVideo onRewardedVideoAdLoaded");

			}

			@Override
			public void onRewardedVideoAdOpened()
			{
				LogToConsole("AdmobRewaredVideo onRewardedVideoAdOpened");


			}

			@Override
			public void onRewardedVideoStarted()
			{

				// Video impressions are logged when playback starts, not when the ad opens.
				activityInstance.LogujFirebase("full_scr_ads_nt_int_rw_all_imp");
				activityInstance.LogujFirebase("all_scr_ads_nt_int_rw_bnr_all_imp");


				// Tells Unity to mute game audio while the video plays; the close callback sends
				// the matching unmute.
				UnityPlayer.UnitySendMessage("Comunication", "UgasiZvukZaVideoReklame", "sss");
				LogToConsole("AdmobRewaredVideo onRewardedVideoStarted");

			}

			@Override
			public void onRewardedVideoAdClosed()
			{

				UnityPlayer.UnitySendMessage("Comunication", "UpaliZvukZaVideoReklame", "sss");
				// Reload after every close, whether or not a reward was granted.
				loadRewardedAdMObVideoAd();
				LogToConsole("AdmobRewaredVideo onRewardedVideoAdClosed");

			}

			@Override
			public void onRewarded(RewardItem rewardItem)
			{
				// Reward notification to Unity; it is independent of the close callback, so Unity
				// receives both messages.
				UnityPlayer.UnitySendMessage("Comunication", "OdgledaoVideoReklame", "sss");

				LogToConsole("AdmobRewaredVideo onRewarded");
			}

			@Override
			public void onRewardedVideoAdLeftApplication()
			{
				LogToConsole("AdmobRewaredVideo onRewardedVideoAdLeftApplication");

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i)
			{
				LogToConsole("AdmobRewaredVideo onRewardedVideoAdFailedToLoad");
			}

			@Override
			public void onRewardedVideoCompleted()
			{
				LogToConsole("AdmobRewaredVideo onRewardedVideoCompleted");
			}
		});

		loadRewardedAdMObVideoAd();
	}

	private void loadRewardedAdMObVideoAd()
	{
		// Requests a video for AdMobRewardedVideoID, with a test device added to the request.
		mAd.loadAd(AdMobRewardedVideoID,
				new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
						.build());

		LogToConsole("AdmobRewaredVideo loadRewardedAdMObVideoAd called");

	}


	/**
	 * The parameter is ignored. The reply is "Admob" only when a video is loaded and not skipped;
	 * otherwise it is a fixed fallback name.
	 */
	public void ProveriIronsourceVideo(String parametar)
	{
		if (mAd.isLoaded()&&!skipAdMobVideo)
		{
			UnityPlayer.UnitySendMessage("Comunication", "TipVideoReklameJe", "Admob");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Comunication", "TipVideoReklameJe", "Nestotrece");
		}



	}
	/**
	 * Reports the result of CheckVideoAds to Unity as "ima" or "nema".
	 */
	public void ProveraVideoReklama(String parametar)
	{
		if (CheckVideoAds(parametar ))
		{
			UnityPlayer.UnitySendMessage("Comunication", "ProverioVideoReklame", "ima");
		}
		else
		{
			UnityPlayer.UnitySendMessage("Comunication", "ProverioVideoReklame", "nema");
		}
	}
	/**
	 * The type argument is ignored; the result depends only on the loaded state and
	 * skipAdMobVideo.
	 */
	public boolean CheckVideoAds(String tip)
	{
		if(mAd.isLoaded()&&!skipAdMobVideo)
		{
			Log.d("VideoReklame", "admobvideo is loaded");
			return true;
		}
		else
		{
			
			Log.d("VideoReklame", "NEMA VIDEO REKLAME");
			return false;
		}



	}

		/**
		 * Shows the video only when it is loaded, not skipped and the device is online. When
		 * offline, it shows a toast. When online but not loaded or skipped, nothing happens and
		 * Unity gets no message.
		 */
		public void PustiVideoReklame(String tipReklame)
		{
			if ((mAd!=null )&&
					mAd.isLoaded()&&!skipAdMobVideo &&isOnline()
					)
			{

				Log.i("VideoReklame"," Pusta video Reklame AD MOB");

				mAd.show();
			}
			else if(!isOnline())
			{
				Toastuj(activityInstance.getResources().getString(R.string.no_internet));
			}


	}
	/**
	 * Returns true if any WIFI or MOBILE network reports both connected and available. With no
	 * connectivity service, or with no networks listed, it returns false.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) activityInstance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isConnected  = false;
		if(cm != null)
		{
			NetworkInfo[] infoAvailableNetworks = cm.getAllNetworkInfo();
			for (NetworkInfo network : infoAvailableNetworks)
			{

				if ((network.getTypeName().equalsIgnoreCase("WIFI") ||
						network.getTypeName().equalsIgnoreCase("MOBILE"))
						&& network.isConnected() && network.isAvailable())
					isConnected = true;

			}
		}
		return isConnected;
	}
	public void Toastuj(String s)
	{
		// Uses the application context with the long duration.
		Toast.makeText(activityInstance.getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}

	/**
	 * Forwards the activity's resume to IronSource; onPause below forwards pause the same way.
	 */
	public void onResume()
	{
		IronSource.onResume(activityInstance );
	}
	
	public void onPause()
	{
		IronSource.onPause(activityInstance );
	}
	
	
	/**
	 * Destroys the rewarded-video instance and drops the activity reference. After this,
	 * CallInterstitial and CheckInterstitial always refuse, and the interstitial listeners skip
	 * their event logging.
	 */
	public void onDestroy()
	{
		LogToConsole("----> Interstitial helper onDestroy called");

		if (mAd != null)
		{
			mAd.destroy(activityInstance);
		}
		activityInstance = null;
	}
	
	public void onStart()
	{
	}
	
	public void onStop()
	{
	}

	//helper private methods
	private void LogToConsole(String message)
	{
		// Messages go to the warning level, and only when logging was enabled in the constructor.
		if (logEnabled)
			Log.w(LOG_TAG, message);
	}
	
	
	private void loadFacebookInterstitial()
	{
	}
	private void loadFacebookInterstitials()
	{
	}
}
