/*
 * Bridges the timer thread to the UI thread: each run posts a TimerTickRunnable to the activity's
 * uiHandler.
 */
package com.midevex.lednamelivewallpaper;

import java.util.TimerTask;

final class DelayTimerTask extends TimerTask {

	final MainActivity activity;

	DelayTimerTask(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public final void run() {

		activity.uiHandler.post(new TimerTickRunnable(this));

	}
}// DelayTimerTask
