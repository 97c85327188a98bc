/*
 * Click handler that starts an ACTION_VIEW intent from the main activity for the fixed url in
 * MainActivity.appTwoUrl, which is read when the click happens.
 */
package com.midevex.lednamelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppTwoClickListener implements View.OnClickListener {

	final MainActivity activity;

	AppTwoClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(View view) {
		// Opens the second promoted app's store page.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appTwoUrl)));
	}
}
