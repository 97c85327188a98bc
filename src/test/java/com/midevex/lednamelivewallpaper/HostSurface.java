/*
 * Robolectric shadow for WallpaperService.Engine. getSurfaceHolder always returns the proxy
 * HOLDER. HOLDER's lockCanvas hands out a Frame over the static surface bitmap, counts it and
 * keeps it as lastCanvas for assertions. show() starts StarWallpaper, gives it a new surface, and
 * calls onCreate, onSurfaceCreated, onSurfaceChanged and onVisibilityChanged(true) in that order.
 * The state is static and shared by all engines, and each show() resets it.
 */
package com.midevex.lednamelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of a live wallpaper, which no wallpaper system gives under Robolectric: a shadow
 * of WallpaperService.Engine whose surface holder locks a Canvas over a Bitmap, and whose
 * isPreview() answers. Serves the tests and the start alike.
 */
@Implements(WallpaperService.Engine.class)
public class HostSurface {

	/** The surface the engine draws on; null means no surface, so lockCanvas gives null. */
	static Bitmap surface;
	/** How many frames were locked, and the canvas of the last one. */
	static int frames;
	static Frame lastCanvas;

	/** A canvas over the surface that also notes the text drawn on it. */
	static final class Frame extends Canvas {
		/**
		 * These are parallel lists: index i of texts, xs and paints describes the i-th drawText
		 * call.
		 */
		final List<String> texts = new ArrayList<>();
		final List<Float> xs = new ArrayList<>();
		final List<Paint> paints = new ArrayList<>();

		Frame(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			xs.add(x);
			paints.add(paint);
			// It still draws, so tests that check the surface's pixels also see the text.
			super.drawText(text, x, y, paint);
		}
	}

	/**
	 * A dynamic proxy means only lockCanvas needs code. Every other SurfaceHolder method,
	 * unlockCanvasAndPost included, does nothing, so the frame lives only in the bitmap the Frame
	 * drew on.
	 */
	static final SurfaceHolder HOLDER = (SurfaceHolder) Proxy.newProxyInstance(
			HostSurface.class.getClassLoader(), new Class<?>[] { SurfaceHolder.class },
			(proxy, method, args) -> {
				if (method.getName().equals("lockCanvas")) {
					if (surface == null)
						return null;
					frames++;
					return lastCanvas = new Frame(surface);
				}
				// A method with a boolean result gets false, because a null returned for a
				// primitive result would throw; all other methods get null.
				return method.getReturnType() == boolean.class ? false : null;
			});

	/** Gives a surface of this size and clears the counts. */
	private static void attach(int width, int height) {
		// ARGB_8888 keeps full 32-bit colours, so getPixel can compare against exact values such
		// as 0xFF0B1030.
		surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		frames = 0;
		lastCanvas = null;
	}

	/**
	 * Does what the wallpaper system does: starts StarWallpaper and its engine, gives it a surface
	 * of this size and makes it visible.
	 */
	static WallpaperService.Engine show(int width, int height) {
		WallpaperService.Engine engine = Robolectric.setupService(StarWallpaper.class).onCreateEngine();
		// The surface is attached before onCreate, so a lockCanvas made during the lifecycle
		// callbacks already finds a bitmap.
		attach(width, height);
		engine.onCreate(HOLDER);
		engine.onSurfaceCreated(HOLDER);
		engine.onSurfaceChanged(HOLDER, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return engine;
	}

	@Implementation
	protected SurfaceHolder getSurfaceHolder() {
		return HOLDER;
	}

	/** The wallpaper runs on the home screen, not in the picker's preview. */
	@Implementation
	protected boolean isPreview() {
		return false;
	}
}
