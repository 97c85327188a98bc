package com.midevex.lednamelivewallpaper;

import android.os.AsyncTask;

final class LoadAppsTask extends AsyncTask<String, Void, Boolean>{
	final MainActivity activity;
	LoadAppsTask(MainActivity mainactivity){
		activity = mainactivity;
	}
	@Override
	protected final Boolean doInBackground(String... param) {
		try {
			final AppXmlParser parser = new AppXmlParser();
			// Runs the network fetch off the UI thread. parseXmlData catches its own exceptions,
			// so the result rarely reflects a parse failure. The system property catalog.url
			// points it at another catalog server.
			parser.parseXmlData(System.getProperty("catalog.url", "https://catalog.example/apps.xml"));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

}
