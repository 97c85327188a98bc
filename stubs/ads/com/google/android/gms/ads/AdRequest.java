// Stand-in for the ad library's AdRequest (an ad service, not rebuilt): only what the app calls.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
