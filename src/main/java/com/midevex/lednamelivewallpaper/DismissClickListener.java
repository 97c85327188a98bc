/*
 * Click handler that closes the activity's exit dialog while leaving the activity running, unlike
 * ExitClickListener.
 */
package com.midevex.lednamelivewallpaper;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
	final MainActivity activity;
	DismissClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.exitDialog.dismiss();
	    
	}
}
