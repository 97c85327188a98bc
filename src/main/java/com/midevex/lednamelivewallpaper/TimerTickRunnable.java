/*
 * Runs on the UI thread for each timer tick. It shows the interstitial ad once it is loaded, and
 * after more than 14 ticks it stops waiting and shows the main layout.
 */
package com.midevex.lednamelivewallpaper;

final class TimerTickRunnable implements Runnable {

	final DelayTimerTask task;

	TimerTickRunnable(DelayTimerTask delaytimertask) {
		task = delaytimertask;
	}

	@Override
	public final void run() {
		task.activity.tickCount++;
		if (task.activity.interstitialAd.isLoaded()) {
			
			task.activity.interstitialAd.show();
			if (task.activity.timer != null) {
				task.activity.timer.cancel();
				task.activity.timer = null;
				task.activity.progressDialog.dismiss();
			}
		}
		// The 15th tick raises tickCount to 15 and ends the wait.
		if (task.activity.tickCount > 14) {
			if (task.activity.timer != null) {
				task.activity.timer.cancel();
			}
			task.activity.timer = null;
			task.activity.progressDialog.dismiss();
			task.activity.setContentView(R.layout.activity_main);
			task.activity.init();
		}
	}
}
