/*
 * Abstract wallpaper service that AnimationEngine requires as its owning service.
 */
package com.midevex.lednamelivewallpaper;

import android.service.wallpaper.WallpaperService;

public abstract class AnimationWallpaper extends WallpaperService {
}
