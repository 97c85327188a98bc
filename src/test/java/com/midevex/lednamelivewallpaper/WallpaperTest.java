/*
 * Tests the StarWallpaper engine drawing on HostSurface's bitmap with native graphics. Each test
 * saves names and a style to the app's preferences, starts the engine through HostSurface.show on
 * a 480 by 800 surface, advances the main looper in virtual time, and then checks the pixels and
 * the recorded drawText calls.
 */
package com.midevex.lednamelivewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The live wallpaper, on a surface that the host gives (HostSurface). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	/**
	 * FONTS[i] is the asset font expected for styles[i] in eachStyleDrawsInItsOwnFont; null means
	 * the default typeface.
	 */
	static final String[] FONTS = { null, "Artbrush.ttf", "ballbearings.ttf", "BRODY.TTF",
			"CeesHandRegular.ttf", "CFNationalStitches-Regular.ttf", "Demo_ConeriaScript.ttf" };

	static WallpaperService.Engine show(String style) {
		// Values are committed before the engine starts, so its first frame already uses them.
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("com.midevex.lednamelivewallpaper", Context.MODE_PRIVATE).edit()
				.putString("fname", "Ada").putString("lname", "Lovelace").putString("style", style).commit();
		return HostSurface.show(480, 800);
	}

	static Typeface font(String name) {
		return Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), name);
	}

	static void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void frameDrawsBackgroundStarsAndSavedNamesInStyleFont() {
		show("Style 3");
		run(40);
		int background = 0, stars = 0;
		// Rows 500 to 799 of the 480-wide surface hold 144,000 pixels; more than 130,000 must be
		// the background colour and at least one must differ.
		for (int y = 500; y < 800; y++)
			for (int x = 0; x < 480; x++)
				if (HostSurface.surface.getPixel(x, y) == 0xFF0B1030)
					background++;
				else
					stars++;
		assertTrue(background > 130000);
		assertTrue(stars > 0);
		HostSurface.Frame frame = HostSurface.lastCanvas;
		// Two drawText calls: the first name, then the last name.
		assertEquals("[Ada, Lovelace]", frame.texts.toString());
		Paint brody = new Paint();
		brody.setTextSize(160);
		brody.setTypeface(font("BRODY.TTF"));
		// Measured widths are compared rather than Typeface objects, because a Typeface loaded
		// again from the same asset is a different object; 160 is the expected text size.
		assertEquals(brody.measureText("Lovelace"), frame.paints.get(1).measureText("Lovelace"), 0.01);
	}

	@Test
	public void eachStyleDrawsInItsOwnFont() {
		Set<Float> widths = new HashSet<>();
		String[] styles = { "Default", "Style 1", "Style 2", "Style 3", "Style 4", "Style 5", "Style 6" };
		for (int i = 0; i < styles.length; i++) {
			show(styles[i]);
			// show() has already drawn a frame, so no looper time is needed before the paint is
			// read.
			Paint drawn = HostSurface.lastCanvas.paints.get(0);
			Paint expected = new Paint();
			expected.setTextSize(160);
			if (FONTS[i] != null)
				expected.setTypeface(font(FONTS[i]));
			assertEquals(styles[i], expected.measureText("Ada Lovelace"), drawn.measureText("Ada Lovelace"), 0.01);
			widths.add(drawn.measureText("Ada Lovelace"));
		}
		// Seven distinct widths mean no two styles share a font.
		assertEquals(7, widths.size());
	}

	@Test
	public void framesEvery40msWhileVisibleOnly() {
		WallpaperService.Engine engine = show("Default");
		int frames = HostSurface.frames;
		run(400);
		// 400 ms at one frame every 40 ms gives exactly ten frames.
		assertEquals(frames + 10, HostSurface.frames);

		engine.onVisibilityChanged(false);
		frames = HostSurface.frames;
		run(400);
		assertEquals(frames, HostSurface.frames);

		// Visible again but with the surface destroyed, the engine still draws nothing.
		engine.onVisibilityChanged(true);
		engine.onSurfaceDestroyed(HostSurface.HOLDER);
		frames = HostSurface.frames;
		run(400);
		assertEquals(frames, HostSurface.frames);
	}

	@Test
	public void scrollOffsetMovesDrawing() {
		WallpaperService.Engine engine = show("Default");
		// Before any scroll the first text is drawn at x 480 on this 480-wide surface.
		assertEquals(480f, HostSurface.lastCanvas.xs.get(0), 0);
		// A pixel offset of -240 moves both texts to x 240, and the offset change redraws at once,
		// without running the looper.
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -240, 0);
		assertEquals("[240.0, 240.0]", HostSurface.lastCanvas.xs.toString());
	}
}
