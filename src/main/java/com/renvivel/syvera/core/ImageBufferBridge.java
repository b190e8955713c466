package com.renvivel.syvera.core;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Bitmaps;
import com.renvivel.syvera.jniproxy.CImageBuffer;
import com.renvivel.syvera.jniproxy.PixelFormat;

/**
 * Converts between {@link Bitmap} and {@link CImageBuffer}.
 *
 * <p>
 * Red and blue channels are swapped with the native method {@link CImageBuffer#SwapColorChannel(CImageBuffer)}.
 */
public final class ImageBufferBridge {
    /**
     * ARGB_8888 is the only bitmap config whose 4-byte pixels match the attached Format32bppRGBA
     * buffer.
     */
    private static void checkArgb8888Config(Bitmap bitmap) {
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            throw new IllegalArgumentException(
                "The bitmap config is " + bitmap.getConfig() + ". But it must be ARGB_8888.");
        }
    }

    /**
     * The bitmap's pixels are attached rather than copied, then copied into dst. The finally block
     * always detaches and deletes the temporary buffer, even if the copy throws.
     */
    public static void copyPixels(Bitmap src, CImageBuffer dst) {
        final CImageBuffer attached = lockPixels(src);
        try {
            copyPixels(attached, dst);
        } finally {
            unlockPixels(attached);
        }
    }

    public static void swapRB(CImageBuffer buffer) {
        if (!CImageBuffer.SwapColorChannel(buffer)) {
            throw new IllegalStateException("SwapColorChannel() failed.");
        }
    }

    /**
     * Only 4-byte RGBA or BGRA buffers can be copied into an ARGB_8888 bitmap.
     */
    private static void checkBufferFormat(CImageBuffer buffer) {
        if (buffer.GetBytesPerPixel() != 4L) {
            throw new IllegalArgumentException(
                "Unsupported bpp " + buffer.GetBytesPerPixel() + ". Expected 4.");
        }

        final PixelFormat pixelFormat = buffer.GetPixelFormat();
        if (pixelFormat != PixelFormat.Format32bppBGRA
            && pixelFormat != PixelFormat.Format32bppRGBA
            ) {
            throw new IllegalArgumentException(
                "Unsupported PixelFormat " + pixelFormat + ". " +
                "Only RGBA and BGRA 32-bit are supported..");
        }
    }

    public static void swapRB(CImageBuffer src, CImageBuffer dst) {
        if (!CImageBuffer.SwapColorChannel(src, dst)) {
            throw new IllegalStateException("SwapColorChannel() failed.");
        }
    }

    /**
     * Equal formats are copied directly. Differing formats, which here can only be the RGBA/BGRA
     * pair, go through the channel swap, which writes into dst.
     */
    public static void copyPixels(CImageBuffer src, CImageBuffer dst) {
        if (src.GetPixelFormat() == dst.GetPixelFormat()) {
            CImageBuffer.CopyImageBufferToImageBuffer(src, dst);
        } else {
            // e.g. RGBA to BGRA
            swapRB(src, dst);
        }
    }

    private ImageBufferBridge() {
    }

    /*
     * Bitmap to CImageBuffer
     */
    /**
     * Attaches {@code bitmap}'s pixels to {@link CImageBuffer} and performs color channel swap.
     *
     * @throws IllegalArgumentException when {@code bitmap.getConfig() != ARGB_8888}
     */
    public static CImageBuffer lockAndSwap(Bitmap bitmap) {
        // The swap rewrites the bitmap's own memory in place. Pair this with unlockAndSwap so the
        // channel order is restored before detaching.
        final CImageBuffer buffer = lockPixels(bitmap);
        swapRB(buffer);
        return buffer;
    }

    /**
     * Attaches {@code bitmap}'s pixels to {@link CImageBuffer}. Neither copy or swap is performed.
     *
     * <p>
     * The pixel format of the result will be {@code PixelFormat.Format32bppRGBA}. No exception is thrown if the bitmap doesn't have alpha.
     *
     * @throws IllegalArgumentException when {@code bitmap.getConfig() != ARGB_8888}
     * @see #unlockPixels(CImageBuffer)
     */
    public static CImageBuffer lockPixels(Bitmap bitmap) {
        checkArgb8888Config(bitmap);

        // The format is fixed to RGBA because the buffer views the bitmap's memory directly.
        final CImageBuffer buffer = new CImageBuffer(PixelFormat.Format32bppRGBA);
        if (!buffer.AttachAndroidBitmap(bitmap)) {
            throw new IllegalStateException("Couldn't attach to bitmap. " + Bitmaps.toString(bitmap));
        }
        return buffer;
    }

    /*
     * CImageBuffer to Bitmap
     */
    /**
     * Copies {@code buffer} and return a new bitmap.
     *
     * @throws IllegalArgumentException when {@code buffer.GetBytesPerPixel() != 4}
     * @throws IllegalArgumentException when {@code buffer.GetPixelFormat()} is neither {@code RGBA} nor {@code BGRA}
     */
    public static Bitmap newBitmap(CImageBuffer buffer) {
        checkBufferFormat(buffer);

        // Width and height come back as long and are narrowed to int for the Bitmap.
        final int w = (int) buffer.GetWidth();
        final int h = (int) buffer.GetHeight();
        final Bitmap bitmap = Bitmaps.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The new bitmap is attached only for the copy and detached afterwards. The caller owns
        // the returned bitmap.
        final CImageBuffer attached = lockPixels(bitmap);
        try {
            copyPixels(buffer, attached);
        } finally {
            unlockPixels(attached);
        }
        return bitmap;
    }

    public static CImageBuffer newBuffer(Bitmap bitmap) {
        final CImageBuffer buffer = new CImageBuffer(PixelFormat.Format32bppRGBA);

        // 4 bytes per pixel, matching Format32bppRGBA.
        buffer.CreateBuffer(bitmap.getWidth(), bitmap.getHeight(), 4);
        copyPixels(bitmap, buffer);
        return buffer;
    }

    /*
     * Buffer
     */
    /**
     * Performs color channel swap and detaches the {@link CImageBuffer} from the Bitmap.
     *
     * @see #unlockPixels(CImageBuffer)
     */
    public static void unlockAndSwap(CImageBuffer buffer) {
        // The swap must run while still attached so the bitmap memory gets its channel order back.
        swapRB(buffer);
        unlockPixels(buffer);
    }

    /**
     * Detaches {@link CImageBuffer} from associated bitmap.
     *
     * @see #lockPixels(Bitmap)
     */
    public static void unlockPixels(CImageBuffer buffer) {
        // The buffer is deleted here and must not be used afterwards.
        buffer.DetachAndroidBitmap();
        buffer.delete();
    }
}
