/*
 * Turns the whole screen into a touch toy: a press starts a looping three-frame animation sized to
 * the display, a long vibration and a sound, and lifting the finger clears them again. onCreate
 * measures the screen and builds the animation once. dispatchTouchEvent then drives everything
 * through create and stopPlaying. A press counter tries an interstitial ad on every third press,
 * and AdsRequest loads a new one when none is ready.
 */
package com.ixrorex.ceyranscreenprans;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	
	@SuppressLint("NewApi")
	private static final  String AD_UNIT_ID  = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
	
	public RelativeLayout rl;

	int width;
	int height;

	AnimationDrawable anim;
	ImageView myimage;
	/**
	 * Counts touch-downs; ads are tried when it is a multiple of three, e.g. on the 3rd and 6th
	 * press.
	 */
	int sayac = 0;
	MediaPlayer mediaPlayer;

	private InterstitialAd interstitialAd;
	
	
	
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		AdsRequest();

		
		mediaPlayer = MediaPlayer.create(this, R.raw.a);

		rl = findViewById(R.id.rela);

		
		Display display = getWindowManager().getDefaultDisplay();
		
		Point size = new Point();
		display.getSize(size);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		 // These pixel sizes later become the layout size of each animation view, so the frames
		 // fill the display.
		 width = displaymetrics.widthPixels;
		 height = displaymetrics.heightPixels;

		
		
		
		
		try {

			BitmapDrawable bt1 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.a1);
			BitmapDrawable bt2 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.a2);
			BitmapDrawable bt3 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.a3);

			anim = new AnimationDrawable();

			// Each frame lasts 50 ms, so one loop of three frames takes 150 ms and repeats until
			// the view is removed.
			anim.addFrame(bt2, 50);
			anim.addFrame(bt1, 50);
			anim.addFrame(bt3, 50);

			anim.setOneShot(false);

		} catch (Exception e) {

		}

	}

	

	@SuppressLint("NewApi")
	@SuppressWarnings("unused")
	void create(AnimationDrawable resim) {
	

		
		myimage = new ImageView(this);

		rl = findViewById(R.id.rela);

		myimage.setScaleType(ImageView.ScaleType.FIT_XY);
		
		myimage.setBackgroundDrawable(anim);

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(width, height);

		rl.addView(myimage, lp);

	}


	@SuppressLint("NewApi")
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// The duration is in milliseconds, so the vibration runs until the ACTION_UP branch
			// cancels it.
			vib.vibrate(500000);
			
			// release the previous player before creating a new one
			stopPlaying();
			mediaPlayer = MediaPlayer.create(this, R.raw.a);
			mediaPlayer.start();
			sayac++;
			
			if (sayac % 3 == 0) 
			{
				ShowAds();
			}		
			
		
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vib.cancel();
			
			
			Log.d("", "onAdLoaded");
		
			// On the same press cycle that already called ShowAds, this may show the ad a second
			// time if it finished loading in between.
			if (sayac % 3 == 0 && interstitialAd.isLoaded()) 
			{
			  interstitialAd.show();
			} 
			else 
			{
			    Log.d("burdaym", "Interstitial ad was not ready to be shown.");
			}
			
			}

		// Runs after the first DOWN block, so the freshly created player is started again here.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			create(anim);
			anim.start();
			mediaPlayer.start();
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// Each move event replaces the view with a new one, restarting the animation.
			rl.removeView(myimage);
			create(anim);
			anim.start();
			mediaPlayer.start();

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			rl.removeView(myimage);
			mediaPlayer.pause();

		}

		return false;
	}

	@Override
	protected void onDestroy() {
		// Safe to reach after touches because stopPlaying nulls the field, making repeat calls a
		// no-op.
		stopPlaying();
		super.onDestroy();
	}

	private void stopPlaying() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	
	
	@Override
	public void onBackPressed() {

		// super finishes this activity; MainPage is then started as a new screen.
		super.onBackPressed();
		
		Intent i = new Intent(MainActivity.this, MainPage.class);
		startActivity(i);

	}
	
	
	void ShowAds()
	{
		Log.d("", "onAdLoaded");
		
		if (interstitialAd.isLoaded()) 
		{
		  interstitialAd.show();
		} 
		else 
		{
		    Log.d("burdaym", "Interstitial ad was not ready to be shown.");
				
			// Loading is asynchronous, so isLoaded stays false until the new request completes.
			AdsRequest();
			
		}
		
		
		}
	
	
	

	void AdsRequest()
	{
		// Replaces any earlier ad object, so only the latest request can ever be shown.
		interstitialAd = new InterstitialAd(getApplicationContext());
			
		// Set the ad unit ID
		
		interstitialAd.setAdUnitId(AD_UNIT_ID);

	AdRequest adRequest = new AdRequest.Builder()

	// Add a test device to show Test Ads
	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)

	.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	.build();
	
	interstitialAd.loadAd(adRequest);

	Log.d("burdaym", "request ediyirum shown.");
	
		
		
		}
}
