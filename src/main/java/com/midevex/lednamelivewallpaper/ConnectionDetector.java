/*
 * Asks the system ConnectivityManager, reached through the stored context, for the active network,
 * and reports online only when one exists and is connected.
 */
package com.midevex.lednamelivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, which is how the app decides it is online.
 */
final class ConnectionDetector {

	final Context context;

	ConnectionDetector(Context context) {
		this.context = context;
	}

	/**
	 * True when the ConnectivityManager's active network is connected.
	 */
	final boolean isConnectingToInternet() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as offline instead of
		// throwing.
		return info != null && info.isConnected();
	}
}
