/*
 * Tests the Preferences screen, reached the way a user reaches it: a click on Settings in an
 * offline MainActivity, then an activity built from the intent that click started. Values live in
 * the SharedPreferences file named after the package, under the keys fname, lname and style. Tests
 * seed that file before opening the screen and read it after pausing it, because the screen saves
 * on pause.
 */
package com.midevex.lednamelivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen, opened from the main screen's Settings button. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	SharedPreferences prefs;

	@Before
	public void setUp() {
		Host.offline();
		// This is the same file and mode the app reads, so values written here are what the screen
		// loads.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences(
				"com.midevex.lednamelivewallpaper", Context.MODE_PRIVATE);
	}

	static ActivityController<Preferences> open() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.settings).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// setup() takes the screen through create, start and resume, as a real launch does.
		return Robolectric.buildActivity(Preferences.class, intent).setup();
	}

	@Test
	public void namesLoadAndSaveTrimmedWithPlaceholdersForBlanks() {
		prefs.edit().putString("fname", "Ada").putString("lname", "Lovelace").putString("style", "Style 2").commit();
		ActivityController<Preferences> controller = open();
		Preferences screen = controller.get();
		EditText first = screen.findViewById(R.id.fname);
		EditText last = screen.findViewById(R.id.lname);
		assertEquals("Ada", first.getText().toString());
		assertEquals("Lovelace", last.getText().toString());
		assertEquals("Style 2", screen.styleButton.getText().toString());
		assertTrue(((FrameLayout) screen.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

		first.setText("  Grace ");
		last.setText("   ");
		// Pausing saves the fields: the first name is trimmed, and a last name that is only blanks
		// is stored as the placeholder Last Name.
		controller.pause();
		assertEquals("Grace", prefs.getString("fname", null));
		assertEquals("Last Name", prefs.getString("lname", null));

		controller.resume();
		// After the second resume the banner must still hold a single AdView, not a second one.
		assertEquals(1, ((FrameLayout) screen.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void pickedStyleIsSavedAndShownAndCancelChangesNothing() {
		Preferences screen = open().get();
		Button style = screen.styleButton;
		// With no saved style the button shows Default.
		assertEquals("Default", style.getText().toString());

		style.performClick();
		// Picking list item 3 saves Style 3 at once and shows it on the button, with no confirm
		// step.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("Style 3", prefs.getString("style", null));
		assertEquals("Style 3", style.getText().toString());

		style.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The list offers seven styles.
		assertEquals(7, dialog.getListView().getCount());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the looper lets the dismissal from the negative button take effect before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("Style 3", prefs.getString("style", null));
		assertEquals("Style 3", style.getText().toString());
	}

	@Test
	public void promosOpenStorePages() {
		Preferences screen = open().get();
		screen.findViewById(R.id.app1).performClick();
		assertEquals(MainActivity.appOneUrl, shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(R.id.app2).performClick();
		assertEquals(MainActivity.appTwoUrl, shadowOf(screen).getNextStartedActivity().getDataString());
	}
}
