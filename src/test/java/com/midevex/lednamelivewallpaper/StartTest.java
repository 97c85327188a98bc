/*
 * Tests MainActivity's start-up path. With no network it shows the main layout at once and creates
 * no progress dialog. With a network it shows a progress dialog and switches to the main layout
 * either when the interstitial closes, which leaves timer null, or, when no ad fills, on the
 * fifteenth tick. Each test points catalog.url at a closed port.
 */
package com.midevex.lednamelivewallpaper;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: online with the interstitial ad or the timer, and offline. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void noCatalog() throws Exception {
		// This binds a free loopback port and closes it at once, so the catalog url names a port
		// with no listener and the fetch fails quickly.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("catalog.url", "http://127.0.0.1:" + closed.getLocalPort() + "/apps.xml");
		}
	}

	@After
	public void adsFill() {
		// setNoFill is static, so it is reset after every test to keep a no-fill setting from
		// carrying over.
		InterstitialAd.setNoFill(false);
	}

	static boolean onMainScreen(Activity activity) {
		return activity.findViewById(R.id.setwallpaper) != null;
	}

	@Test
	public void offlineShowsMainScreenAtOnce() {
		Host.offline();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(onMainScreen(activity));
		assertNull(activity.progressDialog);
	}

	@Test
	public void onlineWaitsThenShowsMainScreenWhenAdCloses() throws Exception {
		// The activity is only created, not started or resumed, so the state before the ad decides
		// can be seen.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(activity.progressDialog.isShowing());
		assertFalse(onMainScreen(activity));
		Host.runUntil(() -> onMainScreen(activity));
		assertFalse(activity.progressDialog.isShowing());
		// Closing the ad clears the timer before all fifteen ticks have run.
		assertNull(activity.timer);
		assertTrue(activity.tickCount < 15);
		assertTrue(((FrameLayout) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void withoutAdShowsMainScreenAfterFifteenthTick() throws Exception {
		InterstitialAd.setNoFill(true);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Host.runUntil(() -> onMainScreen(activity));
		// With no ad the switch happens on exactly the fifteenth tick.
		assertEquals(15, activity.tickCount);
		assertFalse(activity.progressDialog.isShowing());
	}
}
