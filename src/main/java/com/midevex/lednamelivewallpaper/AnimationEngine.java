/*
 * Base live-wallpaper engine that runs a frame loop on a Handler. Surface, offset and visibility
 * events each draw one frame at once through the subclass's drawFrame and re-arm one delayed
 * FrameRunnable. Hiding the wallpaper, destroying its surface or destroying the engine cancels the
 * pending task. The visible flag is the shared state that decides whether iteration posts again.
 */
package com.midevex.lednamelivewallpaper;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class AnimationEngine extends WallpaperService.Engine {
    final AnimationWallpaper wallpaper;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the engine.
     */
    private Handler handler = new Handler();
    private Runnable frameTask = new FrameRunnable(this);
    private boolean visible;

    protected AnimationEngine(AnimationWallpaper wallpaper) {
        // Engine is an inner class of WallpaperService, so it is bound to the owning service
        wallpaper.super();
        this.wallpaper = wallpaper;
    }

    protected abstract void drawFrame();

    protected void iteration() {
        // Removing first keeps at most one frame task pending, so repeated events don't stack
        // extra loops.
        this.handler.removeCallbacks(this.frameTask);
        if (this.visible) {
        	 // The task runs 40 ms later, so chained posts run at most 25 times per second.
        	 handler.postDelayed(this.frameTask, 40L);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.frameTask);
    }

    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        iteration();
        drawFrame();
    }

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        iteration();
        drawFrame();
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Clearing visible stops any later iteration call from re-posting after the surface is
        // gone.
        this.visible = false;
        this.handler.removeCallbacks(this.frameTask);
    }

    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            iteration();
            drawFrame();
            return;
        }
        this.handler.removeCallbacks(this.frameTask);
    }
}
