// Stand-in for the ad library's AdSize (an ad service, not rebuilt): only the banner size the app
// uses.
package com.google.android.gms.ads;

public final class AdSize {

	/** A banner 50 dp high. */
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
