package com.midevex.lednamelivewallpaper;

import android.graphics.Bitmap;

/**
 * The Class AppInfo.
 */
public final class AppInfo {

	/** The image. */
	private Bitmap image;
	
	/** The app name. */
	private String appName;
	
	/** The app url. */
	private String appUrl;
	
	/**
	 * Gets the app name.
	 *
	 * @return the appName
	 */
	public final String getAppName() {
		// Null if the entry had no name tag.
		return appName;
	}
	
	/**
	 * Gets the app url.
	 *
	 * @return the appUrl
	 */
	public final String getAppUrl() {
		// Null if the entry had no url tag.
		return appUrl;
	}
	
	/**
	 * Gets the image.
	 *
	 * @return the image
	 */
	public final Bitmap getImage() {
		// Null when there was no image tag or the download or decode failed.
		return image;
	}

	/**
	 * Sets the app name.
	 *
	 * @param appName the appName to set
	 */
	public final void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Sets the app url.
	 *
	 * @param appUrl the appUrl to set
	 */
	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	/**
	 * Sets the image.
	 *
	 * @param image the image to set
	 */
	public final void setImage(Bitmap image) {
		this.image = image;
	}

}
