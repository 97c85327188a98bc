/*
 * Launcher activity with three buttons, two promoted-app tiles and a banner ad. When the device is
 * online, onCreate creates an interstitial ad and starts a 500 ms Timer behind a non-cancelable
 * progress dialog, and on that path it never calls setContentView or init itself. Offline, it sets
 * the layout and runs init at once. init wires the views, starts the banner ad and LoadAppsTask
 * when online, and creates the wallpaper folder. After 900 ms it posts ImageCopyRunnable. The back
 * key opens an exit dialog whose views are sized as fractions of a 480 x 800 reference screen.
 */
package com.midevex.lednamelivewallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	private Button setWallpaperButton, settingsButton, moreAppsButton;
	private int screenHeight;
	private int screenWidth;
	private LinearLayout app1Layout, app2Layout;
	private Animation pulseAnimation;
	private ImageView app1Icon, app2Icon, app1Name, app2Name;
	/**
	 * Static and shared; the exit dialog reads it only when it holds at least four entries.
	 */
	public static List<AppInfo> appList;
	Timer timer;
	TimerTask timerTask;
	/**
	 * Reset to 0 by startTimer before the timer is scheduled.
	 */
	public int tickCount;
	private ConnectionDetector connectionDetector;
	/**
	 * Set in onCreate and again in init. The exit dialog uses it to decide whether to place and
	 * wire the app tiles.
	 */
	private Boolean isOnline = false;
	/**
	 * Posts the delayed image copy from init.
	 */
	private Handler handler = new Handler();
	final Handler uiHandler = new Handler();
	ProgressDialog progressDialog;
	Dialog exitDialog;
	InterstitialAd interstitialAd;
	private String interstitialAdUnitId = "ca-app-pub-0000000000000000/1111111111";
	public static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000";
	// Store addresses of the publisher's page and of the two promoted apps (placeholders).
	public static String moreAppsUrl = "market://search?q=pub:midevex";
	public static String appOneUrl = "market://details?id=com.example.appone";
	public static String appTwoUrl = "market://details?id=com.example.apptwo";
	private AdView bannerAdView;
	/**
	 * Absolute path with a trailing slash, set in init. copyImage appends file names to it
	 * directly.
	 */
	String wallpaperDir;
	/**
	 * Holds the wallpaper directory after init, then the last file that copyImage targeted.
	 */
	File imageFile;

	/**
	 * interstitialAd is created only on the online path of onCreate, so this must not be called
	 * before that.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder()

		.build();

		// Begin loading your interstitial.

		interstitialAd.loadAd(adRequest);

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 and closes neither stream. For example, a
	 * 2500-byte stream is written as 1024, 1024 and 452 bytes.
	 */
	public void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Only 1, 2 and 3 map to assets, k1.jpg to k3.jpg, copied under wallpaperDir, so wallpaperDir
	 * must be set first. On any exception the streams are closed and the partial file is deleted,
	 * and the caller gets no sign of failure.
	 */
	public void copyImage(int imageNumber) {

		AssetManager assetManager = this.getAssets();

		InputStream in = null;
		OutputStream out = null;

		try {

			if (imageNumber == 1)
				in = assetManager.open("k1.jpg");

			if (imageNumber == 2)
				in = assetManager.open("k2.jpg");

			if (imageNumber == 3)
				in = assetManager.open("k3.jpg");

			if (imageNumber == 1)
				imageFile = new File(wallpaperDir + "k1.jpg");

			if (imageNumber == 2)
				imageFile = new File(wallpaperDir + "k2.jpg");

			if (imageNumber == 3)
				imageFile = new File(wallpaperDir + "k3.jpg");

			if (!imageFile.exists())
				imageFile.createNewFile();

			out = new FileOutputStream(imageFile);
			copyFile(in, out);

			// Each stream is nulled right after it is closed, so the catch block won't close it a
			// second time.
			in.close();
			in = null;
			// Flushing before close pushes any buffered bytes to the file.
			out.flush();
			out.close();
			out = null;
		}

		catch (Exception e) {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e2) {
			}
			// A failed copy leaves no partial image behind.
			imageFile.delete();
		}

	}

	/**
	 * Initialisation method that sets up the main screen.
	 * 
	 */
	public void init() {

		// findViewById needs activity_main to be set as the content view before init runs.
		setWallpaperButton = (Button) findViewById(R.id.setwallpaper);
		settingsButton = (Button) findViewById(R.id.settings);
		moreAppsButton = (Button) findViewById(R.id.moreapps);

		setWallpaperButton.setOnClickListener(new SetWallpaperClickListener(
				this));
		moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
		settingsButton.setOnClickListener(new OpenPreferencesListener(this));

		// The screen size is kept in fields because onBackPressed sizes the exit dialog from it.
		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		/* Creates a pulse animation that is used in this app */
		pulseAnimation = new ScaleAnimation(1f, .9f, 1f, .9f, Animation.RELATIVE_TO_SELF, .5f,
				Animation.RELATIVE_TO_SELF, .5f);
		// The views scale from 100% to 90% around their centre in 300 ms and then reverse, so each
		// full pulse lasts 600 ms and repeats forever.
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		app1Icon = (ImageView) findViewById(R.id.app1icon);
		app2Icon = (ImageView) findViewById(R.id.app2icon);
		app1Name = (ImageView) findViewById(R.id.app1name);
		app2Name = (ImageView) findViewById(R.id.app2name);
		// All four views share one Animation instance, so they pulse in step.
		app1Icon.setAnimation(pulseAnimation);
		app2Icon.setAnimation(pulseAnimation);
		app1Name.setAnimation(pulseAnimation);
		app2Name.setAnimation(pulseAnimation);

		/* Sets the on click listeners for the app layouts */
		app1Layout = (LinearLayout) findViewById(R.id.app1);
		app2Layout = (LinearLayout) findViewById(R.id.app2);
		app1Layout.setOnClickListener(new AppOneClickListener(this));
		app2Layout.setOnClickListener(new AppTwoClickListener(this));

		/* Checks network availability and loads banner ad */
		connectionDetector = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked again here, so isOnline reflects the time of init, not of
		// onCreate.
		isOnline = connectionDetector.isConnectingToInternet();
		if (isOnline) {
			// Any failure while building the banner is swallowed, and the rest of init still runs.
			try {
				bannerAdView = new AdView(this);

				bannerAdView.setAdSize(AdSize.BANNER);

				bannerAdView.setAdUnitId(bannerAdUnitId);

				FrameLayout layout = (FrameLayout) findViewById(R.id.banner);

				layout.addView(bannerAdView);

				// Initiate a generic request to load it with an ad
				AdRequest adRequest = new AdRequest.Builder().build();

				bannerAdView.loadAd(adRequest);

			} catch (Exception e) {

			}

			// Started only when online, so appList may stay unfilled offline.
			new LoadAppsTask(this).execute("");

		}

		// Create a directory on the external storage for the wallpapers if its
		// not already there

		wallpaperDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/autochangewallpaper/";

		// imageFile briefly holds the directory itself; copyImage later reassigns it to a file.
		imageFile = new File(wallpaperDir);

		if (!imageFile.exists())
			imageFile.mkdirs();

		Runnable runimageCopy = new ImageCopyRunnable(this);
		// The copy is deferred by 900 ms on the main-thread handler.
		handler.postDelayed(runimageCopy, 900);
	}

	/**
	 * A new task is created each time because a java.util.TimerTask can be scheduled only once.
	 */
	public void initializeTimerTask() {
		timerTask = new DelayTimerTask(this);
	}

	@Override
	public void onBackPressed() {
		// Any exception stops the dialog setup silently. Because show() has already run by then,
		// the dialog may be left on screen partly laid out.
		try {
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so neither the back key nor an outside tap dismisses it; only its
			// own controls can.
			exitDialog.setCancelable(false);
			exitDialog.show();

			/*
			 * Different elements of the dialogue that is to be modified for
			 * different screen sizes
			 */

			RelativeLayout rootLayout = (RelativeLayout) exitDialog
					.findViewById(R.id.rootLayout);
			LinearLayout appsBackgroundLayout = (LinearLayout) exitDialog
					.findViewById(R.id.appsbg);
			ImageView closeButton = (ImageView) exitDialog
					.findViewById(R.id.cancel);
			ImageView exitButton = (ImageView) exitDialog
					.findViewById(R.id.exit);

			ImageView app1Image = (ImageView) exitDialog.findViewById(R.id.app1);
			ImageView app2Image = (ImageView) exitDialog.findViewById(R.id.app2);
			ImageView app3Image = (ImageView) exitDialog.findViewById(R.id.app3);
			ImageView app4Image = (ImageView) exitDialog.findViewById(R.id.app4);

			TextView app1Text = (TextView) exitDialog.findViewById(R.id.app1name);
			TextView app2Text = (TextView) exitDialog.findViewById(R.id.app2name);
			TextView app3Text = (TextView) exitDialog.findViewById(R.id.app3name);
			TextView app4Text = (TextView) exitDialog.findViewById(R.id.app4name);

			// The names are filled only when at least four apps are known; otherwise the labels
			// keep their layout text.
			if (appList != null && appList.size() >= 4) {

				app1Text.setText(appList.get(0).getAppName());
				app2Text.setText(appList.get(1).getAppName());
				app3Text.setText(appList.get(2).getAppName());
				app4Text.setText(appList.get(3).getAppName());

			}

			// Each size is scaled from a 480 x 800 reference, multiplying before dividing to keep
			// integer precision. On a 720 x 1280 screen this gives a 675 x 1200 root.
			rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
					screenWidth * 450 / 480, screenHeight * 750 / 800));

			RelativeLayout.LayoutParams exitLayout = new RelativeLayout.LayoutParams(
					screenWidth * 300 / 480, screenHeight * 115 / 800);

			// On a 720 x 1280 screen the exit button sits 90 px from the left and 720 px from the
			// top.
			exitLayout.setMargins(screenWidth * 60 / 480,
					screenHeight * 450 / 800, 0, 0);
			exitButton.setLayoutParams(exitLayout);

			RelativeLayout.LayoutParams stayLayout = new RelativeLayout.LayoutParams(
					screenWidth * 300 / 480, screenHeight * 125 / 800);

			stayLayout.setMargins(screenWidth * 60 / 480,
					screenHeight * 550 / 800, 0, 0);
			closeButton.setLayoutParams(stayLayout);

			// The height is screenWidth / 1.1, truncated; a 720 px width gives 654.
			RelativeLayout.LayoutParams marketLayout = new RelativeLayout.LayoutParams(
					screenWidth, (int) (screenWidth / 1.1));
			marketLayout.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
			appsBackgroundLayout.setLayoutParams(marketLayout);

			// The four image tiles are placed only when online, in a 2 x 2 grid. The columns start
			// at w/20 and w/20 + w/2, and the rows at w/9 and w/9 + h/5. On a 720 x 1280 screen
			// that is columns at 36 and 396 and rows at 80 and 336.
			if (isOnline) {

				RelativeLayout.LayoutParams app1Layout = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);

				app1Layout.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
				app1Image.setLayoutParams(app1Layout);

				RelativeLayout.LayoutParams app2Layout = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);

				app2Layout.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9, 0, 0);
				app2Image.setLayoutParams(app2Layout);

				RelativeLayout.LayoutParams app3Layout = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);

				app3Layout.setMargins(screenWidth / 20, screenWidth / 9+ screenHeight / 5, 0, 0);
				app3Image.setLayoutParams(app3Layout);

				RelativeLayout.LayoutParams app4Layout = new RelativeLayout.LayoutParams(
						screenWidth / 3, screenHeight / 5);

				app4Layout.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9+ screenHeight / 5, 0, 0);
				app4Image.setLayoutParams(app4Layout);
			}

			// The labels are placed whether online or not. The first row has a fixed 15 px top
			// margin.
			RelativeLayout.LayoutParams app1TextLayout = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);

			app1TextLayout.setMargins(screenWidth / 25, 15, 0, 0);
			app1Text.setLayoutParams(app1TextLayout);

			RelativeLayout.LayoutParams app2TextLayout = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);

			app2TextLayout.setMargins(screenWidth / 25+ screenWidth / 2, 15, 0, 0);
			app2Text.setLayoutParams(app2TextLayout);

			RelativeLayout.LayoutParams app3TextLayout = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);

			// The second row starts at screenHeight / 2.1, truncated; 1280 gives 609.
			app3TextLayout.setMargins(screenWidth / 25, (int) (screenHeight / 2.1), 0, 0);
			app3Text.setLayoutParams(app3TextLayout);

			RelativeLayout.LayoutParams app4TextLayout = new RelativeLayout.LayoutParams(
					screenWidth / 3, screenHeight / 5);

			app4TextLayout.setMargins(screenWidth / 25 + screenWidth / 2, (int) (screenHeight / 2.1), 0, 0);
			app4Text.setLayoutParams(app4TextLayout);

			if (appList != null && appList.size() >= 4) {

				app1Image.setImageBitmap(appList.get(0).getImage());
				app2Image.setImageBitmap(appList.get(1).getImage());
				app3Image.setImageBitmap(appList.get(2).getImage());
				app4Image.setImageBitmap(appList.get(3).getImage());

				// Starts the same shared pulse on the four tiles.
				app1Image.startAnimation(pulseAnimation);
				app2Image.startAnimation(pulseAnimation);
				app3Image.startAnimation(pulseAnimation);
				app4Image.startAnimation(pulseAnimation);

			}

			// Tile clicks are wired only when online and at least four apps are known.
			if (isOnline) {

				if (appList != null && appList.size() >= 4) {

					app1Image.setOnClickListener(new AppOneExitListener(this));
					app2Image.setOnClickListener(new AppTwoExitListener(this));

					app3Image.setOnClickListener(new AppThreeExitListener(this));

					app4Image.setOnClickListener(new AppFourExitListener(this));

				}

			}

			closeButton.setOnClickListener(new DismissClickListener(this));
			exitButton.setOnClickListener(new ExitClickListener(this));

		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception here is swallowed, which can leave the activity with no content view.
		try {
			/* Checks network availability */
			connectionDetector = new ConnectionDetector(getApplicationContext());
			isOnline = connectionDetector.isConnectingToInternet();

			if (isOnline) {
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(interstitialAdUnitId);
				// The ad is requested before its listener is attached.
				loadInterstitialAd();

				interstitialAd
						.setAdListener(new AdClosedListener(this));
				/* Shows a progress dialog and starts the polling timer */
				startTimer();

			} else {
				setContentView(R.layout.activity_main);
				init();
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Shows a progress dialog that can't be cancelled. The timer runs the task at once and then
	 * every 500 ms on the Timer's own background thread.
	 */
	public void startTimer() {
		progressDialog = ProgressDialog.show(this, null, "please wait...",
				false, false);
		timer = new Timer();
		// Reset before scheduling, because a zero delay lets the task run right away.
		tickCount = 0;
		initializeTimerTask();
		timer.schedule(timerTask, 0, 500);
	}

}
