/*
 * Test helpers that act as the device. offline() removes the active network from Robolectric's
 * ConnectivityManager shadow. runUntil() runs the main looper in real time until a condition
 * holds.
 */
package com.midevex.lednamelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests and the start do as the phone: the network, and letting time run. */
final class Host {

	private Host() {
	}

	/** Takes the network away, so ConnectionDetector reports offline. */
	static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Runs the main looper, with real time passing for timers and background tasks, until done. */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		// The limit is 20 seconds of wall-clock time; after that the wait fails with an
		// AssertionError instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep lets background threads make progress between runs, because idle() only
			// runs main-thread tasks that are already due.
			Thread.sleep(20);
		}
	}
}
