package com.midevex.lednamelivewallpaper;

import android.content.Intent;
import android.view.View;

final class OpenPreferencesListener implements View.OnClickListener {

	final MainActivity activity;

	OpenPreferencesListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(View view) {

		// Opens the Preferences screen above the main activity; no result comes back.
		Intent pref = new Intent(activity, Preferences.class);
		activity.startActivity(pref);
	}
}
