/*
 * Drives the app under Robolectric without a device. start registers the sound resource and opens
 * the manifest's launch activity. deliver turns each name from the comma-separated input property
 * into either a back key pair or a touch at the screen centre, then idles the main looper and
 * follows any activity that was started. run prints, after each step, the front activity, the
 * vibrator and sound state, and the view tree via print. TapToyTest reuses start and deliver.
 */
package com.ixrorex.ceyranscreenprans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Start example, the phone's part: opens the launcher activity, delivers each touch of -Dinput
 * to the activity in front and prints what the phone then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		Activity front = start();
		// The input property must be set; for example, -Dinput=press,release walks from the
		// launcher into the toy.
		for (String touch : System.getProperty("input").split(",")) {
			front = deliver(front, touch);
			System.out.println("after " + touch + ": " + front.getClass().getSimpleName() + ", vibrating "
					+ shadowOf(front.getSystemService(Vibrator.class)).isVibrating() + ", sound playing "
					+ (front instanceof MainActivity && ((MainActivity) front).mediaPlayer.isPlaying()));
			print(front.findViewById(android.R.id.content), "  ");
		}
	}

	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric plays only sources it was told about.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.a),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		// Uses the manifest's launcher intent, so this opens whichever activity is declared as the
		// launcher.
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the activity is laid out
		// before any touch arrives.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity deliver(Activity front, String touch) throws Exception {
		if (touch.equals("back")) {
			front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			DisplayMetrics screen = front.getResources().getDisplayMetrics();
			// The touch name's index in this list becomes the MotionEvent action: press 0 is
			// ACTION_DOWN, release 1 is ACTION_UP and drag 2 is ACTION_MOVE, while an unknown name
			// gives -1. The point is the screen centre, for example 540,960 on a 1080x1920 screen.
			front.dispatchTouchEvent(MotionEvent.obtain(0, 0, Arrays.asList("press", "release", "drag").indexOf(touch),
					screen.widthPixels / 2f, screen.heightPixels / 2f, 0));
		}
		// Runs posted main-thread work, such as a click handler, before checking whether an
		// activity was started.
		shadowOf(Looper.getMainLooper()).idle();
		// Takes the next intent off the queue of started activities, so each start is followed
		// once; if there is none, the same activity stays in front.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? front : open(next);
	}

	static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		// The loop condition also guards the cast, so a leaf view prints only its own line.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
