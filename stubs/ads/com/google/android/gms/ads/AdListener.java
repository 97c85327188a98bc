// Stand-in for the ad library's AdListener (an ad service, not rebuilt): only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called when an interstitial ad has been closed. */
	public void onAdClosed() {
	}
}
