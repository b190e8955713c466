/*
 * Pixel-level helpers: an in-place horizontal mirror of a rectangle inside an ARGB int array, and
 * a recycle that tolerates null or already-recycled bitmaps.
 */
package com.renvivel.common.utility;

import android.graphics.Bitmap;

/**
 * Pixel and bitmap helpers of the SDK's common library.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Mirrors, in place, the width x height block at (x, y) of an ARGB pixel array laid out with
     * the given offset and stride.
     */
    public static void flipPixelsHorizontally(int[] pixels, int width, int height, Bitmap.Config config, int offset, int stride, int x, int y) {
        for (int row = 0; row < height; ++row) {
            // Index of the block's first pixel in this row; for example, offset 0, stride 100, x
            // 10, y 5 and width 4 give left 510 and right 513 on row 0.
            int left = offset + (y + row) * stride + x;
            int right = left + width - 1;
            // Swaps pixels from both ends toward the middle; with an odd width the centre pixel
            // stays in place.
            while (left < right) {
                final int pixel = pixels[left];
                pixels[left++] = pixels[right];
                pixels[right--] = pixel;
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
