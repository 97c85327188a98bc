package com.midevex.lednamelivewallpaper;

import static org.junit.Assert.*;

import android.graphics.PixelFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	@Test
	public void drawsFrame() {
		StarWallpaper service = Robolectric.setupService(StarWallpaper.class);
		LedStarEngine engine = (LedStarEngine) service.onCreateEngine();
		HostSurface.attach(480, 800);
		engine.onCreate(HostSurface.HOLDER);
		engine.onSurfaceCreated(HostSurface.HOLDER);
		engine.onSurfaceChanged(HostSurface.HOLDER, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		System.out.println(HostSurface.frames + " " + HostSurface.lastCanvas.texts+HostSurface.lastCanvas.xs + Integer.toHexString(HostSurface.surface.getPixel(5,5)));
	}
}
