/*
 * Draws a translucent text watermark onto a bitmap while a global developer-mode flag is set.
 */
package com.renvivel.syvera.developermode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Marks images that the SDK renders in developer mode.
 */
public final class WatermarkBlender {
    /**
     * Volatile, so a change made on one thread is seen by other threads without locking.
     */
    public static volatile boolean isDeveloperMode;

    private WatermarkBlender() {
    }

    public static void blendDeveloperMode(Bitmap bitmap) {
        // Skips when the mode is off, the bitmap is null, or the bitmap is immutable, because a
        // Canvas can only draw into a mutable bitmap.
        if (!isDeveloperMode || bitmap == null || !bitmap.isMutable()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(128, 255, 255, 255));
        // Text size is one twelfth of the width, with a floor of 12: a 600-pixel-wide bitmap gets
        // 50, and a 100-pixel one gets 12 instead of 8.33.
        paint.setTextSize(Math.max(12, bitmap.getWidth() / 12f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment plus half-size coordinates put the text's baseline centre at the image
        // centre.
        new Canvas(bitmap).drawText("DEVELOPER MODE", bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
    }
}
