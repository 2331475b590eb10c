/*
 * Checks the tap toy end to end through Launch. Before each test, a press and a release on the
 * launcher open MainActivity. Each test then drives the toy with named touches and inspects its
 * fields rl, anim and mediaPlayer, the Robolectric vibrator shadow, and log lines under the
 * burdaym tag. The stub InterstitialAd's static loaded flag lets a test make an ad appear ready.
 */
package com.ixrorex.ceyranscreenprans;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TapToyTest {

	/**
	 * Exact log message expected under the burdaym tag for each ad request.
	 */
	private static final String REQUEST = "request ediyirum shown.";

	private Activity page;
	private MainActivity toy;

	@Before
	public void openToyFromLauncher() throws Exception {
		page = Launch.start();
		// A press and then a release at the screen centre click the launcher button, and the
		// release step returns the newly started toy.
		toy = (MainActivity) Launch.deliver(Launch.deliver(page, "press"), "release");
	}

	private void touch(String touch) throws Exception {
		Launch.deliver(toy, touch);
	}

	private long logged(String message) {
		// Counts exact message matches only, so repeated requests show up as a larger count.
		return ShadowLog.getLogsForTag("burdaym").stream().filter(log -> log.msg.equals(message)).count();
	}

	private boolean vibrating() {
		return shadowOf(toy.getSystemService(Vibrator.class)).isVibrating();
	}

	@Test
	public void launcherButtonOpensToyFullScreenAndRequestsAnAd() {
		assertTrue(page instanceof MainPage);
		assertTrue(page.isFinishing());
		assertTrue(toy.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// A non-zero masked value means the fullscreen window flag is set.
		assertNotEquals(0, toy.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(1, logged(REQUEST));
	}

	@Test
	public void pressVibratesPlaysAndShowsTheAnimationFullScreen() throws Exception {
		touch("press");
		assertTrue(vibrating());
		assertTrue(toy.mediaPlayer.isPlaying());
		assertEquals(1, toy.rl.getChildCount());
		View view = toy.rl.getChildAt(0);
		DisplayMetrics screen = toy.getResources().getDisplayMetrics();
		assertEquals(screen.widthPixels, view.getLayoutParams().width);
		assertEquals(screen.heightPixels, view.getLayoutParams().height);
		AnimationDrawable anim = (AnimationDrawable) view.getBackground();
		assertTrue(anim.isRunning() && !anim.isOneShot());
		// Expected frame order is a2, a1, a3, compared by pixels through sameAs rather than by
		// drawable identity.
		int[] frames = {R.drawable.a2, R.drawable.a1, R.drawable.a3};
		assertEquals(frames.length, anim.getNumberOfFrames());
		for (int i = 0; i < frames.length; i++) {
			// Each frame lasts 50 ms, so one loop of the three frames takes 150 ms.
			assertEquals(50, anim.getDuration(i));
			Bitmap frame = ((BitmapDrawable) anim.getFrame(i)).getBitmap();
			assertTrue(frame.sameAs(((BitmapDrawable) toy.getDrawable(frames[i])).getBitmap()));
		}
	}

	@Test
	public void dragReplacesTheViewKeepingAnimationAndSound() throws Exception {
		touch("press");
		View pressed = toy.rl.getChildAt(0);
		touch("drag");
		assertEquals(1, toy.rl.getChildCount());
		assertNotSame(pressed, toy.rl.getChildAt(0));
		assertTrue(toy.anim.isRunning());
		assertTrue(toy.mediaPlayer.isPlaying());
	}

	@Test
	public void releaseStopsVibrationViewAndSoundAndTriesTheAd() throws Exception {
		InterstitialAd.loaded = true;
		touch("press");
		touch("release");
		assertFalse(vibrating());
		assertEquals(0, toy.rl.getChildCount());
		assertFalse(toy.mediaPlayer.isPlaying());
		assertEquals(1, logged("Interstitial ad was not ready to be shown."));
	}

	@Test
	public void everyThirdPressRequestsANewAd() throws Exception {
		touch("press");
		touch("release");
		touch("press");
		touch("release");
		// Two press and release rounds still leave only the request made when the toy opened.
		assertEquals(1, logged(REQUEST));
		touch("press");
		// The third press makes the second request.
		assertEquals(2, logged(REQUEST));
	}

	@Test
	public void backFinishesTheToyAndOpensMainPage() throws Exception {
		// deliver returns the activity that the toy started on back, which must be MainPage.
		assertTrue(Launch.deliver(toy, "back") instanceof MainPage);
		assertTrue(toy.isFinishing());
	}
}
