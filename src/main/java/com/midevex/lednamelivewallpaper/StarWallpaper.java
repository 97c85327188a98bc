/*
 * Wallpaper service that gives each new engine as a LedStarEngine bound to this service.
 */
package com.midevex.lednamelivewallpaper;

import android.service.wallpaper.WallpaperService;

public class StarWallpaper extends AnimationWallpaper {

	private final String engineName = "StarsWallpaper";

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LedStarEngine(this);
	}

}
