/*
 * Tests MainActivity's main screen with the network removed in setUp. After 900 ms of looper time
 * it copies k1.jpg, k2.jpg and k3.jpg from the assets into the autochangewallpaper folder on
 * external storage. It leaves that folder alone if it already holds a file. Each button and promo
 * starts its expected intent.
 */
package com.midevex.lednamelivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen, its buttons and promos, and the wallpaper images it copies. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	File folder;

	@Before
	public void setUp() {
		Host.offline();
		// This is only the path; the activity creates the folder.
		folder = new File(Environment.getExternalStorageDirectory(), "autochangewallpaper");
	}

	static Intent click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Returns the intent started by that click and removes it from the shadow's queue, so the
		// next call sees only the next intent.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void copiesWallpaperImages900msLater() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The folder exists right after start, since list() would otherwise give null, but it
		// stays empty until the delayed copy runs.
		assertEquals(0, folder.list().length);
		// This advances the paused main looper by exactly 900 ms of virtual time, which is enough
		// for a task posted with that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		for (String name : new String[] { "k1.jpg", "k2.jpg", "k3.jpg" }) {
			try (InputStream asset = activity.getAssets().open(name)) {
				// Each copy must match its asset byte for byte.
				assertArrayEquals(name, asset.readAllBytes(), Files.readAllBytes(new File(folder, name).toPath()));
			}
		}
	}

	@Test
	public void folderThatHoldsAFileIsLeftAsItIs() throws Exception {
		// A folder that already holds a file is left unchanged: no images are added and the
		// existing file stays.
		folder.mkdirs();
		Files.write(new File(folder, "mine.jpg").toPath(), new byte[] { 1 });
		Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertArrayEquals(new String[] { "mine.jpg" }, folder.list());
	}

	@Test
	public void buttonsAndPromosStartTheirIntents() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		Intent wallpaper = click(activity, R.id.setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
		assertEquals(new ComponentName(activity, StarWallpaper.class),
				wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		assertEquals(Preferences.class.getName(), click(activity, R.id.settings).getComponent().getClassName());

		Intent more = click(activity, R.id.moreapps);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(MainActivity.moreAppsUrl, more.getDataString());
		assertTrue(MainActivity.moreAppsUrl.startsWith("market://"));

		assertEquals(MainActivity.appOneUrl, click(activity, R.id.app1).getDataString());
		assertEquals(MainActivity.appTwoUrl, click(activity, R.id.app2).getDataString());
		assertTrue(MainActivity.appOneUrl.startsWith("market://details?id="));
	}
}
