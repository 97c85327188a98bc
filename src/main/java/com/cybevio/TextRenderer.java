/*
 * Draws one string onto a canvas, centred on x with y as the baseline, filling the glyphs with a
 * bitmap pattern that repeats in both directions.
 */
package com.cybevio;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Draws a string of text with the provided font with a shader
 */
public final class TextRenderer {
	public static void drawText(String text, Canvas c, Bitmap shaderBitmap,
			int fontSize, int x, int y, Typeface typeface, int color) {
        
        // REPEAT on both axes tiles the bitmap, so text larger than the bitmap is still fully
        // filled.
        BitmapShader shader = new BitmapShader(shaderBitmap, 
        									   Shader.TileMode.REPEAT, 
                                      		   Shader.TileMode.REPEAT);
        Paint p = new Paint();
        p.setShader(shader);
        p.setTextSize(fontSize);
        p.setTextAlign(Paint.Align.CENTER);
        // A null typeface keeps the Paint's default font.
        if(typeface!=null)
        p.setTypeface(typeface);
        p.setColor(color);
        c.drawText(text, x, y, p);
    }
}
