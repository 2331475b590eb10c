// Stand-in for the ads SDK's InterstitialAd: with no ad network here, only a test sets an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public static boolean loaded;

	public InterstitialAd(Context context) {
		loaded = false;
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing in this stub; the real SDK fetches an ad and marks it loaded.
	 */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
