// Stand-in for the ad library's AdSize (an ad service, not rebuilt): only the banner size the app
// uses, under the field name it uses.
package com.google.android.gms.ads;

public final class AdSize {

	/** A 320x50 dp banner. */
	public static final AdSize a = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
