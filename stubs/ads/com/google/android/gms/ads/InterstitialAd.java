// Stand-in for the ad library's InterstitialAd (an ad service, not rebuilt). An ad counts as
// loaded once loadAd is called, unless a test has called setNoFill(true); show() shows nothing and
// tells the listener at once that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

	private static boolean noFill;

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** For tests: with true, no request fills, as when no ad is served. */
	public static void setNoFill(boolean value) {
		noFill = value;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Loads at once and calls no listener, unlike the library, which loads asynchronously and
		// reports onAdLoaded.
		loaded = !noFill;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
