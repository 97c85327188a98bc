package com.midevex.lednamelivewallpaper;

import com.google.android.gms.ads.AdListener;

/**
 * Reloads the interstitial ad and shows the main layout once the ad is closed.
 *
 */
final class AdClosedListener extends AdListener {

	/** The activity. */
	final MainActivity activity;

	/**
	 * Instantiates a new ad closed listener.
	 *
	 * @param mainactivity
	 *            the mainactivity
	 */
	AdClosedListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onAdClosed() {
		// Requests the next interstitial first, then re-inflates the main layout and re-runs init
		// to rebind its views.
		activity.loadInterstitialAd();
		activity.setContentView(R.layout.activity_main);
	    activity.init();
	}
}
