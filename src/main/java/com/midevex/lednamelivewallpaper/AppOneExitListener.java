/*
 * Click handler that starts an ACTION_VIEW intent from the main activity for the url of entry 0 in
 * MainActivity's static appList.
 */
package com.midevex.lednamelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppOneExitListener implements View.OnClickListener {

	final MainActivity activity;

	AppOneExitListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	/**
	 * appList is read at click time, so by then it must be non-null and hold at least one entry.
	 */
	@Override
	public final void onClick(View view) {
		// Opens the url of catalog entry 0.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appList.get(0).getAppUrl())));
	}
}
