/*
 * Small bitmap helpers: a usability check, pass-through creators, a mutable copy and a short
 * description for logging.
 */
package com.renvivel.common.utility;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public final class Bitmaps {
    private Bitmaps() {
    }

    public static boolean isValid(Bitmap bitmap) {
        // Null, recycled and zero-size bitmaps all count as invalid; null is checked first, so no
        // method is called on it.
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, android.graphics.Matrix m, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, m, filter);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        // getConfig can return null for some formats, in which case ARGB_8888 is used; the copy is
        // always requested mutable.
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    public static String toString(Bitmap bitmap) {
        if (bitmap == null) {
            return "null";
        }
        // Gives, for example, Bitmap{640x480, ARGB_8888}, with a recycled suffix when applicable.
        return "Bitmap{" + bitmap.getWidth() + "x" + bitmap.getHeight() + ", " + bitmap.getConfig()
                + (bitmap.isRecycled() ? ", recycled" : "") + "}";
    }
}
