/*
 * Click handler that starts the system's ACTION_CHANGE_LIVE_WALLPAPER screen and names this app's
 * StarWallpaper service as the wallpaper to show there.
 */
package com.midevex.lednamelivewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

final class SetWallpaperClickListener implements View.OnClickListener {

	final MainActivity activity;

	SetWallpaperClickListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void onClick(View view) {
		// Opens the system's live-wallpaper preview for StarWallpaper, where the user sets it.
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The ComponentName is built from the activity's package and the StarWallpaper class, so
		// the system previews that service and does not open a general picker.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(activity, StarWallpaper.class));
		activity.startActivity(intent);
	}
}
