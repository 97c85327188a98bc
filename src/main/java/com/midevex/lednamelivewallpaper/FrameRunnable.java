package com.midevex.lednamelivewallpaper;

/**
 * Runs one animation step of the engine and draws a frame.
 * 
 */
final class FrameRunnable implements Runnable {

	final AnimationEngine engine;

	/**
	 * Constructor
	 */
	FrameRunnable(AnimationEngine animationengine) {
		engine = animationengine;
	}

	@Override
	public final void run() {
		// State is advanced before drawing, so every frame shows the latest iteration.
		engine.iteration();
		engine.drawFrame();
	}
}
