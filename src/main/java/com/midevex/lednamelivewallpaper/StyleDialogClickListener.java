/*
 * On each click, opens a dialog listing the Preferences style adapter. Cancel is wired to
 * DialogCancelListener and item taps to StyleSelectListener.
 */
package com.midevex.lednamelivewallpaper;

import android.app.AlertDialog;
import android.view.View;

final class StyleDialogClickListener implements android.view.View.OnClickListener {
	final Preferences preferences;

	StyleDialogClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View view) {
		// A fresh builder is made on each click, replacing the one stored on preferences.
		preferences.styleDialogBuilder = new AlertDialog.Builder(preferences);
		preferences.styleDialogBuilder.setNegativeButton("cancel", new DialogCancelListener(this));
		preferences.styleDialogBuilder.setAdapter(preferences.styleAdapter, new StyleSelectListener(this));
		preferences.styleDialogBuilder.show();
	}
}
