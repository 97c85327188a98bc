/*
 * Mutable state of one star: its sprite, its position, its per-step increments and a step counter.
 * LedStarEngine reads and rewrites these fields each frame.
 */
package com.midevex.lednamelivewallpaper;

import android.graphics.Bitmap;

public final class Star{
	private int x;
	private int y;
	private int xInc;
	private int yInc;
	public final Bitmap getBitmap() {
		return bitmap;
	}
	public final int getSteps() {
		return steps;
	}
	public final int getX() {
		return x;
	}
	public final int getX_inc() {
		return xInc;
	}
	public final int getY() {
		return y;
	}
	public final int getY_inc() {
		return yInc;
	}
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public final void setSteps(int steps) {
		this.steps = steps;
	}
	public final void setX(int x) {
		this.x = x;
	}
	public final void setX_inc(int xInc) {
		this.xInc = xInc;
	}
	public final void setY(int y) {
		this.y = y;
	}
	public final void setY_inc(int yInc) {
		this.yInc = yInc;
	}
	private Bitmap bitmap;
	/**
	 * Frames counted since the star was last placed; LedStarEngine re-seeds the star once this
	 * reaches 25.
	 */
	private int steps;
	
	
	
}
