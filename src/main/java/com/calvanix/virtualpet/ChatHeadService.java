package com.calvanix.virtualpet;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayerActivity;

@SuppressLint("NewApi")
public class ChatHeadService extends Service {
	private WindowManager windowManager;
	private ImageView chatHead;
	private WindowManager.LayoutParams params;
	private WindowManager.LayoutParams params2;
	private WindowManager.LayoutParams params3;
	private ImageView chatHeadExit;
	private ImageView chatHeadExitBCG;
	private long vreme;
	private static final String BCAST_CONFIGCHANGED = Intent.ACTION_CONFIGURATION_CHANGED; 
	private Service serv = null;
	Display display;  
	int width;
	int height;
	int sirinaChatHeadOsnovnaSlika=0;

	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound.
		return null;

	}

	public void onCreate() {
		super.onCreate();
		serv = this;
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        



		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(BCAST_CONFIGCHANGED);  
		registerReceiver(mBroadcastReceiver, intentFilter);  

		VratiSirinuIVisinu();
		// Stored before the touch listener can read them.
		Sacuvaj("Visina", height);
		Sacuvaj("Sirina", width);


		/////// Osnovni Chathead
		chatHead = new ImageView(this);
		chatHead.setImageResource(R.drawable.chathead_left_side);
		sirinaChatHeadOsnovnaSlika= chatHead.getDrawable().getIntrinsicWidth();

		//////BCG koji odmah nestane svetli X kad se priblizi prstu
		chatHeadExitBCG = new ImageView(this);
		chatHeadExitBCG.setBackgroundResource(R.drawable.chathead_bottom_shadow);  

		//////Efekat zatvaranja X
		chatHeadExit = new ImageView(this);
		chatHeadExit.setImageResource(R.drawable.chathead_x_close);  

		params2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, // int type,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, // int flags,
				PixelFormat.TRANSLUCENT);
		params2.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL; //rasporedi pri dnu i centriraj
		// The X starts fully transparent; dragging raises its alpha.
		params2.alpha=0;


		params3 = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, // int type,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, // int flags,
				PixelFormat.TRANSLUCENT);
		params3.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL; //rasporedi pri dnu i centriraj
		params3.alpha=0;

		// The shadow is added before the X, and the head after both, so later windows sit above
		// earlier ones.
		windowManager.addView(chatHeadExitBCG, params3);
		windowManager.addView(chatHeadExit, params2);
		chatHeadExit.setVisibility(View.INVISIBLE);  
		chatHeadExitBCG.setVisibility(View.INVISIBLE);  

		//////Ovo se prikazuje na sceni
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, // int type,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, // int flags,
				PixelFormat.TRANSLUCENT);
		// With TOP|LEFT gravity, x and y are plain offsets from the top-left corner, which the
		// drag and snap arithmetic depend on.
		params.gravity = Gravity.TOP|Gravity.LEFT; //rasporedi gore levo
		params.x=0;
		params.y=100;
		
		windowManager.addView(chatHead, params);
		chatHead.setOnTouchListener(new View.OnTouchListener() {  
			private int initialX = 0;  
			private int initialY = 0;  
			private float initialTouchX = 0;  
			private float initialTouchY = 0;  
			boolean PrstDole=false;
			@Override
			public boolean onTouch(View v, MotionEvent event) {  

				try{ 

					// Read on every event from preferences, which onCreate and the configuration
					// receiver keep current. If nothing is stored the value is 0.
					int visina = VratiVrednost("Visina");
					int sirina = VratiVrednost("Sirina");

					switch (event.getAction()) {  
					case MotionEvent.ACTION_DOWN:  
						chatHeadExit.setVisibility(View.VISIBLE); 
						chatHeadExitBCG.setVisibility(View.VISIBLE); 
						vreme = System.currentTimeMillis();
						initialX = params.x;  
						initialY = params.y;  
						initialTouchX = event.getRawX();  
						initialTouchY = event.getRawY();  
						return true;  

					case MotionEvent.ACTION_UP:  
						PrstDole=false;
						// The exit views' windows only receive these alphas in the snap branch
						// below.
						params2.alpha = 0f;
						params3.alpha = 0f;

						///Razlikuj Singletap i dragging
						long trenutnoVreme = System.currentTimeMillis();
						// A press released under 300 ms after ACTION_DOWN counts as a tap: it
						// opens the Unity activity and stops this service. Anything longer is
						// treated as a drag.
						if((trenutnoVreme-vreme) < 300){
							Intent in=new Intent(serv, UnityPlayerActivity.class);  
							in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(in);   
							Log.i("Dule", "Ugasi Servis a pokreni aplikaciju");
							serv.stopSelf();  
						}
						else{
							// Raw screen coordinates become fractions of the stored screen size. A
							// release below 85% of the height and between 30% and 70% of the width
							// closes the service; otherwise the head snaps to the nearer side.
							float pomX =event.getRawX()/sirina;
							float pomY =event.getRawY()/visina;
							//ZatvoriServis ako pusti na X sa bilo koje strane ekrana
							if((pomY>0.85)&&(pomX>0.3)&&(pomX<0.7)){
								
								Log.i("Dule", "Ugasi Servis");
								serv.stopSelf();  
							}
							else{
								if(pomX<0.5){
									Log.i("Dule", "lepi levo");
									params.x=0;
									chatHead.setImageResource(R.drawable.chathead_left_side);  
								}
								else{
									Log.i("Dule", "lepi desno");
									chatHead.setImageResource(R.drawable.chathead_right_side);  	
									// Uses the left-side image's width, so a 150 px image on a
									// 1080 px screen lands at x = 930 with its right edge on the
									// border.
									params.x=sirina-sirinaChatHeadOsnovnaSlika;
								}

								windowManager.updateViewLayout(chatHead, params);  
								windowManager.updateViewLayout(chatHeadExit, params2);  
								windowManager.updateViewLayout(chatHeadExitBCG, params3);  
								chatHeadExit.setVisibility(View.INVISIBLE);  
								chatHeadExitBCG.setVisibility(View.INVISIBLE); 

							}
						}

						return true;  


					// The new position is the start position plus the finger's travel in raw
					// screen coordinates, so it does not depend on where the view itself has
					// moved.
					case MotionEvent.ACTION_MOVE:   
						//postavi pri prevlasenju drugi icon
						if(PrstDole == false){
							// Swaps the icon only on the first move of a drag. ACTION_UP clears
							// the flag for the next one.
							chatHead.setImageResource(R.drawable.chathead_dragging);  
							PrstDole=true;
						}

						//prevuci icon
						params.x = initialX + (int) (event.getRawX() - initialTouchX);  
						params.y = initialY + (int) (event.getRawY() - initialTouchY);  
						windowManager.updateViewLayout(chatHead, params); 

						//Omoguci pojavljivanje X zatvaranja servisa i njegove senke ukoliko prst bude blizu donje ivice ekrana
						//pojavi se u range od 50% do 80%
						float pomYTemp =event.getRawY()/visina;
						if(pomYTemp<0.5){
							params2.alpha = 0.5f;
							params3.alpha = 0.5f;
						}
						else if(pomYTemp>0.80)
						{
							params2.alpha=1.0f;
							params3.alpha=1.0f;
						}
						else{ //linear interpoliranje , y = m*x+b   
							// Straight line from alpha 0.5 at 50% of the height to about 1.0 at
							// 80%. For example, 0.65 gives 1.6667*0.65-0.3334 = 0.75.
							float pomA=(1.6667f*pomYTemp)-0.3334f;
							params2.alpha=pomA;
							params3.alpha=pomA;
						}

						windowManager.updateViewLayout(chatHeadExit, params2);  
						windowManager.updateViewLayout(chatHeadExitBCG, params3);  
						return true;  
					}} catch (Exception e) {}
				return false;  
			}  
		});  

	}
	public void VratiSirinuIVisinu(){
		display = windowManager.getDefaultDisplay();  
		if(Build.VERSION.SDK_INT< Build.VERSION_CODES.HONEYCOMB_MR2){
			width = display.getWidth();
			height = display.getHeight();

		}else{
			Point size = new Point();  
			display.getSize(size); //api 13 i vise  
			width = size.x;  
			height = size.y;  


		}
	}
	public void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
		if (chatHead != null){
			windowManager.removeView(chatHead);
			windowManager.removeView(chatHeadExit);
			windowManager.removeView(chatHeadExitBCG);  


		} 
	}

	/**
	 * A rotation changes the screen size, so it is measured and stored again.
	 */
	public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {  
		@Override  
		public void onReceive(Context context, Intent myIntent) {  
			String action= myIntent.getAction();  

			if (action.equals(BCAST_CONFIGCHANGED)) {  
				Log.d("Servis", "received->" + BCAST_CONFIGCHANGED);
				VratiSirinuIVisinu();
				Sacuvaj("Visina", height);
				Sacuvaj("Sirina", width);

				if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){   
					Log.d("Servis", "LANDSCAPE");  
				}  
				else {  
					Log.d("Servis", "PORTRAIT");  
				}  
			}  
		}  
	};  
		public void Sacuvaj(String ime, int vrednost){
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(serv);
			sp.edit().putInt(ime, vrednost).apply();
		}
		public int VratiVrednost(String Ime){
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(serv);
			return sp.getInt(Ime, 0);
		}
	}
