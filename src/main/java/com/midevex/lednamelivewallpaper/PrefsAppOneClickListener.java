/*
 * Click handler for the settings screen that starts an ACTION_VIEW intent from Preferences for
 * MainActivity's static appOneUrl, the same link the main screen uses.
 */
package com.midevex.lednamelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PrefsAppOneClickListener implements View.OnClickListener {

	final Preferences preferences;

	PrefsAppOneClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View view) {
		// Opens the first promoted app's store page.
		preferences.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appOneUrl)));
	}
}
