/*
 * Click handler that starts an ACTION_VIEW intent from the main activity for
 * MainActivity.moreAppsUrl, a static url that is read when the click happens.
 */
package com.midevex.lednamelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {

	final MainActivity activity;

	MoreAppsClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(View view) {
		// Opens the publisher's page in the store.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.moreAppsUrl)));
	}
}
