/*
 * Live wallpaper engine that draws a scrolling background, a field of star sprites that reappear
 * at random spots, and the saved first and last names. onCreate reads preferences, decodes the
 * bitmaps and seeds 99 stars. onSurfaceChanged stretches the background to twice the surface
 * width, and onOffsetsChanged stores the home-screen scroll offset. drawFrame, which FrameRunnable
 * calls after iteration, locks the surface canvas, paints everything shifted by that offset, and
 * advances or re-seeds each star. onCreate and onSurfaceChanged must both run before the first
 * frame, because drawFrame reads stars, prefs and scaledBackground.
 */
package com.midevex.lednamelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;

import com.cybevio.TextRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Star Engine
 * 
 */
final class LedStarEngine extends AnimationEngine {

	/**
	 * Paint object
	 */
	public Paint paint;
	public int frameCount = 0;
	public int width;
	public int height;
	private Typeface typeface;

	private Star star;
	/**
	 * Pixel scroll offsets set in onOffsetsChanged; drawFrame adds them to every star and name
	 * position, and adds offsetX to the background.
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Set in onSurfaceChanged to the surface width in preview and to twice that width otherwise.
	 */
	public int scrollWidth;
	/**
	 * Decoded once in onCreate; scaledBackground is this image stretched to 2 × width by height in
	 * onSurfaceChanged.
	 */
	public Bitmap background;
	public Bitmap scaledBackground;
	private List<Bitmap> sourceBitmaps;
	public Set seen = new HashSet();
	/**
	 * The 99 stars; drawFrame holds the list's lock while it draws and mutates them.
	 */
	private List<Star> stars;
	/**
	 * Seven 10×10 sprites; each star and each name draw picks one of them at random.
	 */
	private List<Bitmap> starBitmaps;

	private Random random;
	public SharedPreferences prefs;

	/**
	 * Owning service, used here for assets, resources and the shared preferences file.
	 */
	final StarWallpaper wallpaper;

	/**
	 * invokes the super constructor and sets the wallpaper object
	 */
	LedStarEngine(StarWallpaper wallpaper) {
		super(wallpaper);
		paint = new Paint();
		this.wallpaper = wallpaper;
	}

	/**
	 * animation
	 */
	@Override
	protected final void drawFrame() {
		// get the surface holder
		Canvas canvas = null;
		SurfaceHolder surfaceHolder = getSurfaceHolder();
		try {
			// lockCanvas returns null when the surface is not ready, and the whole frame is then
			// skipped.
			canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				// save the canvas
				canvas.save();
			      canvas.drawBitmap(this.scaledBackground, this.offsetX, 0, null);
				synchronized (stars) {
					// Each star is drawn and then advanced. At 25 steps it is re-seeded with a
					// random sprite, steps 0–14, x in [0, 2·width) and y in [0, height). For
					// example, a star re-seeded with steps 10 is drawn in place for 16 frames
					// (steps 10 to 25).
					for(int i=stars.size() - 1; i>=0; i--){
						canvas.drawBitmap(stars.get(i).getBitmap(), stars.get(i).getX()+offsetX, stars.get(i).getY()+offsetY, paint);
						if(stars.get(i).getSteps()>=25){
							stars.get(i).setBitmap(starBitmaps.get(random.nextInt(starBitmaps.size())));
							stars.get(i).setSteps(random.nextInt(15));
							stars.get(i).setX(random.nextInt(2*canvas.getWidth()));
							stars.get(i).setY(random.nextInt(canvas.getHeight()));
						}else{
							stars.get(i).setSteps(stars.get(i).getSteps()+1);
							// Increments are 0 from onCreate, so stars stay still between
							// re-seeds.
							stars.get(i).setX(stars.get(i).getX()+stars.get(i).getX_inc());
							stars.get(i).setY(stars.get(i).getY()+stars.get(i).getY_inc());
						}
					}
				}
				
				// The style values come from StyleSelectListener. Style 1 to Style 6 load a
				// bundled font, while Default or any other value leaves typeface null.
				if(prefs.getString("style", "").equalsIgnoreCase("Style 1")){
					typeface = Typeface.createFromAsset(wallpaper.getAssets(),
							"Artbrush.ttf");
				}else if(prefs.getString("style", "").equalsIgnoreCase("Style 2")){
					typeface = Typeface.createFromAsset(wallpaper.getAssets(),
							"ballbearings.ttf");
				}else if(prefs.getString("style", "").equalsIgnoreCase("Style 3")){
					typeface = Typeface.createFromAsset(wallpaper.getAssets(),
							"BRODY.TTF");
				}else if(prefs.getString("style", "").equalsIgnoreCase("Style 4")){
					typeface = Typeface.createFromAsset(wallpaper.getAssets(),
							"CeesHandRegular.ttf");
				}else if(prefs.getString("style", "").equalsIgnoreCase("Style 5")){
					typeface = Typeface.createFromAsset(wallpaper.getAssets(),
							"CFNationalStitches-Regular.ttf");
				}else if(prefs.getString("style", "").equalsIgnoreCase("Style 6")){
					typeface = Typeface.createFromAsset(wallpaper.getAssets(),
							"Demo_ConeriaScript.ttf");
				}else{
					typeface = null;
				}
				
				// Draws the first name, falling back to First Name, in blue. On a 1080×1920
				// surface with zero offsets, it passes 360, 1080 and 640 as the numeric arguments.
				TextRenderer.drawText(prefs.getString("fname", "First Name"), canvas, starBitmaps.get(random.nextInt(starBitmaps.size())), canvas.getWidth() / 3, (canvas.getWidth()+offsetX), (canvas.getHeight()) /3 + offsetY, typeface, Color.BLUE);
				// The last name is drawn in green one third of the width lower; on the same
				// surface its y is 640 + 360 = 1000.
				TextRenderer.drawText(prefs.getString("lname","Last Name"), canvas, starBitmaps.get(random.nextInt(starBitmaps.size())), canvas.getWidth() / 3, (canvas.getWidth()+offsetX), (canvas.getHeight()) /3 + (canvas.getWidth() / 3 ) + offsetY, typeface, Color.GREEN);
				

				// restore the canvas
				canvas.restore();

			}
		} finally {

			// The finally block posts and unlocks a canvas only if one was locked, even when
			// drawing throws.
			if (canvas != null) {
				// Unlock the canvas and post the changes.
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	protected final void iteration() {
		super.iteration();
	}

	@Override
	public final Bundle onCommand(String action, int x, int y, int z,
			Bundle extras, boolean resultRequested) {
		Log.i("StarsWallpaper", "x " + x + " y " + y);
		return super.onCommand(action, x, y, z, extras, resultRequested);
	}

	@Override
	public final void onCreate(SurfaceHolder holder) {
		super.onCreate(holder);
		// Private preferences file named after the package; it is the source of style, fname and
		// lname.
		prefs = wallpaper.getSharedPreferences("com.midevex.lednamelivewallpaper", Context.MODE_PRIVATE);
		stars = new ArrayList<>();
		random = new Random();
		background = BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.bacground);
		sourceBitmaps = new ArrayList<>();
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s1));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s2));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s3));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s4));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s5));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s6));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s7));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s8));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s9));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s10));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s11));
		sourceBitmaps.add(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.s12));
		
		starBitmaps = new ArrayList<>();
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g1), 10, 10, true));
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g2), 10, 10, true));
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g3), 10, 10, true));
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g4), 10, 10, true));
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g5), 10, 10, true));
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g6), 10, 10, true));
		starBitmaps.add(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(wallpaper.getResources(), R.drawable.g7), 10, 10, true));

		// Places 99 stars within 800×800 with zero increments and a random start of 0–14 steps, so
		// their first re-seeds are staggered.
		for (int i = 0; i < 99; i++) {
			star = new Star();
			star.setBitmap(starBitmaps.get(random.nextInt(starBitmaps.size())));
			star.setX(random.nextInt(800));
			star.setY(random.nextInt(800));
			star.setX_inc(0);
			star.setY_inc(0);
			star.setSteps(random.nextInt(15));
			stars.add(star);
		}
	}

	@Override
	public final void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// The pixel offsets are the home-screen scroll offsets; drawFrame adds them to every
		// position.
		offsetX = xPixelOffset;
		offsetY = yPixelOffset;
		Log.i("StarsWallpaper", "offsetX " + offsetX + " offsetY " + offsetY);
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}

	@Override
	public final void onSurfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		// A 1080×1920 surface, for example, gives a 2160×1920 background.
		scaledBackground = Bitmap.createScaledBitmap(background, 2*width, height, true);
		Log.i("StarsWallpaper", "format " + format);
		this.height = height;
		if (isPreview())
			scrollWidth = width;
		else
			scrollWidth = 2 * width;
		this.width = width;
		super.onSurfaceChanged(holder, format, width, height);
	}
}
