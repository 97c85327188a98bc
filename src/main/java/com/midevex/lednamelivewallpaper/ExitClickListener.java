/*
 * Click handler that dismisses the exit dialog and then finishes the activity; exitDialog must
 * already exist.
 */
package com.midevex.lednamelivewallpaper;

import android.view.View;

final class ExitClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;
	ExitClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.exitDialog.dismiss();
	    activity.finish();
	}
}
