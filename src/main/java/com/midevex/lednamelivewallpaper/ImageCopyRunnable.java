/*
 * Seeds the wallpaper directory with default images when it is empty or cannot be listed. For each
 * of k1.jpg, k2.jpg and k3.jpg that is missing, it calls copyImage with 1, 2 or 3.
 */
package com.midevex.lednamelivewallpaper;

import java.io.File;

final class ImageCopyRunnable implements Runnable {

	final MainActivity activity;

	ImageCopyRunnable(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void run() {

		activity.imageFile = new File(activity.wallpaperDir);
		String dirFiles[] = activity.imageFile.list();
		// list() returns null when the path is not a readable directory; if the directory already
		// holds any file, no image is copied.
		if (dirFiles == null || dirFiles.length == 0) {
			activity.imageFile = new File(activity.wallpaperDir + "k1.jpg");
			if (!activity.imageFile.exists()) {
				activity.copyImage(1);
			}
			activity.imageFile = new File(activity.wallpaperDir + "k2.jpg");
			if (!activity.imageFile.exists()) {
				activity.copyImage(2);
			}
			activity.imageFile = new File(activity.wallpaperDir + "k3.jpg");
			if (!activity.imageFile.exists()) {
				activity.copyImage(3);
			}

		}
	}
}
