/*
 * Drives the whole app to produce screenshots. It starts the launcher activity from the package's
 * launch intent against the CatalogServer sample, waits for the main screen and at least four
 * catalog entries, then saves the main screen, the settings screen with typed names, the exit
 * dialog and one wallpaper frame as PNG files. HostSurface supplies the wallpaper surface, and
 * native graphics mode makes the saved pixels real renderings.
 */
package com.midevex.lednamelivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.EditText;

import catalog.CatalogServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not part of the test run: runs the app under Robolectric as a phone does, with the
 * catalog stand-in serving its sample, and saves what the screen shows as PNG files under
 * target/start/. Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostSurface.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		CatalogServer server = new CatalogServer(CatalogServer.SAMPLE);
		System.setProperty("catalog.url", server.url());
		Context context = RuntimeEnvironment.getApplication();
		// The activity is resolved from the launch intent, not named, so this starts what the
		// launcher would start; the cast to MainActivity before the exit dialog assumes it is that
		// class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		// The wait is for at least four entries, because the exit dialog shows four.
		Host.runUntil(() -> activity.findViewById(R.id.setwallpaper) != null
				&& MainActivity.appList != null && MainActivity.appList.size() >= 4);
		save(activity.getWindow().getDecorView(), "main");

		activity.findViewById(R.id.settings).performClick();
		ActivityController<Preferences> settings = Robolectric.buildActivity(Preferences.class,
				shadowOf(activity).getNextStartedActivity()).setup();
		((EditText) settings.get().findViewById(R.id.fname)).setText("Ada");
		((EditText) settings.get().findViewById(R.id.lname)).setText("Byron");
		save(settings.get().getWindow().getDecorView(), "settings");
		// Pausing saves the typed names, so the wallpaper drawn afterwards shows Ada and Byron.
		settings.pause().stop().destroy();

		activity.onBackPressed();
		// Running pending main-thread work lets the dialog lay itself out before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		save(((MainActivity) activity).exitDialog.getWindow().getDecorView(), "exit");
		// The catalog is not needed for the wallpaper, so the server stops here.
		server.stop();

		int width = context.getResources().getDisplayMetrics().widthPixels;
		WallpaperService.Engine engine = HostSurface.show(width,
				context.getResources().getDisplayMetrics().heightPixels);
		// An xOffset of 0.5 and a pixel offset of -width/2 scroll to the middle page; in
		// WallpaperTest an offset of -240 on a 480-wide surface moves the text from x 480 to 240.
		engine.onOffsetsChanged(0.5f, 0, 0.5f, 0, -width / 2, 0);
		// One second of virtual time at one frame every 40 ms gives about 25 frames, and the count
		// is printed below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		save(HostSurface.surface, "wallpaper");
		System.out.println("wallpaper frames drawn: " + HostSurface.frames);
	}

	static void save(View view, String name) throws IOException {
		// The view must already be laid out, because a width or height of 0 makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		save(bitmap, name);
	}

	static void save(Bitmap bitmap, String name) throws IOException {
		// The path is relative to the working directory that the build runs in.
		File file = new File("target/start/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file.getAbsolutePath());
	}
}
