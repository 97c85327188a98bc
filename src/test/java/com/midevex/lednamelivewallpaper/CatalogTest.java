/*
 * Tests the catalog path. AppXmlParser.parseXmlData reads apps.xml from a local CatalogServer and
 * fills the static MainActivity.appList, the main screen waits for that list, and the exit dialog
 * reads it. Each test clears appList and starts a server on the sample catalog, with catalog.url
 * pointing at it, so one test's list cannot leak into the next. tearDown stops the server.
 */
package com.midevex.lednamelivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import catalog.CatalogServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app catalog from the catalog server, and the exit dialog that shows it. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	/**
	 * IMAGES[i] and NAMES[i] are the exit dialog's views for appList entry i, so the order of the
	 * arrays must follow the list order.
	 */
	static final int[] IMAGES = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
	static final int[] NAMES = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	CatalogServer server;

	@Before
	public void setUp() throws Exception {
		// appList is static and outlives each test, so it is cleared before any activity is
		// started.
		MainActivity.appList = null;
		server = new CatalogServer(CatalogServer.SAMPLE);
		// This is set before an activity is created, so the start-up fetch is sent to this test's
		// server.
		System.setProperty("catalog.url", server.url());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static AppInfo app(int i) {
		return MainActivity.appList.get(i);
	}

	/**
	 * Starts MainActivity online, then runs the looper until all five sample entries are loaded
	 * and the main layout, found by its setwallpaper view, is showing. It fails once
	 * Host.runUntil's time limit passes.
	 */
	static MainActivity onlineMainScreen() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Host.runUntil(() -> MainActivity.appList != null && MainActivity.appList.size() == 5
				&& activity.findViewById(R.id.setwallpaper) != null);
		return activity;
	}

	@Test
	public void startFillsAppListFromServerInOrder() throws Exception {
		onlineMainScreen();
		assertEquals("Red Clock", app(0).getAppName());
		assertEquals("market://details?id=com.example.redclock", app(0).getAppUrl());
		assertEquals("Purple Puzzle", app(4).getAppName());
		// Every sample image decodes to a bitmap 64 pixels wide.
		for (int i = 0; i < 5; i++)
			assertEquals(64, app(i).getImage().getWidth());
	}

	@Test
	public void appWithoutImageKeepsNameAndUrl() throws Exception {
		Path folder = temp.getRoot().toPath();
		// The catalog names an image file that the served folder does not hold.
		Files.writeString(folder.resolve("apps.xml"), "<apps><app><image>gone.png</image><name>N</name>"
				+ "<url>market://details?id=n</url></app></apps>");
		CatalogServer other = new CatalogServer(folder);
		new AppXmlParser().parseXmlData(other.url());
		other.stop();
		assertEquals(1, MainActivity.appList.size());
		assertEquals("N", app(0).getAppName());
		assertEquals("market://details?id=n", app(0).getAppUrl());
		// The entry is still added with its name and url; only its image is null.
		assertNull(app(0).getImage());
	}

	@Test
	public void unreachableCatalogLeavesListAsItWas() {
		List<AppInfo> before = new ArrayList<>();
		before.add(new AppInfo());
		MainActivity.appList = before;
		// With the server stopped the fetch fails. The same list instance stays in place with its
		// one entry, so a failed fetch neither replaces nor clears the list.
		server.stop();
		new AppXmlParser().parseXmlData(server.url());
		assertSame(before, MainActivity.appList);
		assertEquals(1, before.size());
	}

	@Test
	public void exitDialogShowsFirstFourAppsAndOpensTheirUrls() throws Exception {
		MainActivity activity = onlineMainScreen();
		activity.onBackPressed();
		assertTrue(activity.exitDialog.isShowing());
		for (int i = 0; i < 4; i++) {
			assertEquals(app(i).getAppName(), ((TextView) activity.exitDialog.findViewById(NAMES[i])).getText().toString());
			ImageView image = activity.exitDialog.findViewById(IMAGES[i]);
			// assertSame shows that the dialog displays the entry's own Bitmap object.
			assertSame(app(i).getImage(), ((BitmapDrawable) image.getDrawable()).getBitmap());
			image.performClick();
			// getNextStartedActivity consumes the intent, so each pass of the loop checks only the
			// intent its own click started.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(app(i).getAppUrl(), intent.getDataString());
		}
	}

	@Test
	public void closeDismissesAndExitFinishes() throws Exception {
		MainActivity activity = onlineMainScreen();
		activity.onBackPressed();
		// Cancel dismisses the dialog but leaves the activity running; Exit below dismisses it and
		// finishes the activity.
		activity.exitDialog.findViewById(R.id.cancel).performClick();
		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		activity.exitDialog.findViewById(R.id.exit).performClick();
		assertFalse(activity.exitDialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appsGetNoClickOfflineOrWithFewerThanFour() throws Exception {
		MainActivity activity = onlineMainScreen();
		// Removing indices 3 and 4 leaves three entries; with fewer than four, none of the four
		// images gets a click listener.
		MainActivity.appList.subList(3, 5).clear();
		activity.onBackPressed();
		for (int id : IMAGES)
			assertFalse(activity.exitDialog.findViewById(id).hasOnClickListeners());

		MainActivity.appList = null;
		// This refills the list from the server before going offline, so the offline activity
		// still has names to show.
		new AppXmlParser().parseXmlData(server.url());
		Host.offline();
		MainActivity offline = Robolectric.setupActivity(MainActivity.class);
		offline.onBackPressed();
		assertEquals("Red Clock", ((TextView) offline.exitDialog.findViewById(R.id.app1name)).getText().toString());
		for (int id : IMAGES)
			assertFalse(offline.exitDialog.findViewById(id).hasOnClickListeners());
	}
}
