/*
 * Loads eye mask images for one mask ID into byte arrays of alpha values, one byte per row-major
 * pixel of a fixed WIDTH by HEIGHT frame. The constructor runs loadMasks, which asks
 * LiveSettingCtrl for the raw masks and narrows them with filterMasks to at most one per position.
 * It then sizes maskImages, decodes each mask through loadMaskBitmap, keeps only its alpha channel
 * and flattens it with toAlphaBytes. Slots left empty are zero-filled by fillUnassignedImages, so
 * after construction every entry of maskImages is non-null.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.renvivel.common.PfCommons;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Bitmaps;
import com.renvivel.common.utility.ImageUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.makeupcam.utility.BitmapUtils;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class EyeModel {
    /**
     * Every stored mask is decoded or cropped to this size, so each entry of maskImages holds
     * WIDTH * HEIGHT = 135000 bytes.
     */
    public static final int WIDTH = 450;
    public static final int HEIGHT = 300;
    public static final PointF[] POINTS_EYESHADOW_MODEL_SAMPLE = new PointF[4];
    /*
     * Alpha bytes of the mask images: index 0 is the upper (or position-less)
     * mask, index 1 the lower mask.
     */
    public byte[][] maskImages;
    // inSampleSize used when decoding the mask images
    private static final int SIZE_MAGNIFICATION = 2;

    static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    static {
        decodeOptions.inPreferredConfig = Bitmap.Config.ALPHA_8;

        // Four points in the 450 by 300 model frame: left and right share y 143.5, and top and
        // bottom share x 229, forming a diamond.
        POINTS_EYESHADOW_MODEL_SAMPLE[0] = new PointF(142f, 143.5f);
        POINTS_EYESHADOW_MODEL_SAMPLE[1] = new PointF(229f, 106.5f);
        POINTS_EYESHADOW_MODEL_SAMPLE[2] = new PointF(316.5f, 143.5f);
        POINTS_EYESHADOW_MODEL_SAMPLE[3] = new PointF(229, 181f);
    }

    private byte[][] getMaskImages() {
        return maskImages;
    }

    private void allocateMaskImages(int maskCount) {
        maskImages = new byte[maskCount][];
    }

    /**
     * Keeps one mask per UPPER, LOWER or NONE position; when several masks share a position the
     * later one in the list wins, and masks with any other position are dropped. At most two masks
     * come back, since NONE is removed whenever UPPER is present.
     */
    public static Collection<YMKPrimitiveData.Mask> filterMasks(List<YMKPrimitiveData.Mask> rawMasks) {
        final Map<YMKPrimitiveData.Mask.Position, YMKPrimitiveData.Mask> filtered = new EnumMap<YMKPrimitiveData.Mask.Position, YMKPrimitiveData.Mask>(
                YMKPrimitiveData.Mask.Position.class);

        for (final YMKPrimitiveData.Mask m : rawMasks) {
            switch (m.getPosition()) {
            case UPPER:
            case LOWER:
            case NONE:
                filtered.put(m.getPosition(), m);
                break;
            }
        }

        if (filtered.containsKey(YMKPrimitiveData.Mask.Position.UPPER)) {
            final YMKPrimitiveData.Mask.Position key = YMKPrimitiveData.Mask.Position.NONE;
            if (filtered.containsKey(key)) {
                filtered.remove(key);
            }
        }

        // An EnumMap iterates in the enum's declaration order, so the returned collection follows
        // position order, not input order.
        return filtered.values();
    }

    private void loadMasks(Context context, LiveSettingCtrl liveSettingCtrl, String maskId) {
        final Collection<YMKPrimitiveData.Mask> filteredMasks = filterMasks(liveSettingCtrl.getMasks(maskId));
        // Example: a lone LOWER mask gives min(1, 2) = 1, which is raised to 2 below so that slot
        // 1 exists; slot 0 is then zero-filled. An empty list gives a zero-length array.
        int maskCount = Math.min(filteredMasks.size(), 2);
        for (YMKPrimitiveData.Mask mask : filteredMasks) {
            if (mask.getPosition() == YMKPrimitiveData.Mask.Position.LOWER) {
                maskCount = 2;
            }
        }
        allocateMaskImages(maskCount);

        for (YMKPrimitiveData.Mask mask : filteredMasks) {
            // UPPER and NONE both go to slot 0 and LOWER to slot 1. Whenever a LOWER mask is
            // present the array has length 2, so index 1 is always in bounds.
            int cursor = -1;
            switch (mask.getPosition()) {
            case UPPER:
            case NONE:
                cursor = 0;
                break;
            case LOWER:
                cursor = 1;
                break;
            default:
                Log.e("EyeModel", "Unexpected position: " + mask.getPosition());
                break;
            }

            if (cursor < 0) {
                continue;
            }

            // A mask that fails to decode leaves its slot null here; fillUnassignedImages later
            // replaces it with zeros.
            final Bitmap maskBitmap = loadMaskBitmap(context, mask);
            if (maskBitmap != null) {
                final Bitmap alphaBitmap = maskBitmap.extractAlpha();
                // We only need extractAlpha
                ImageUtils.recycleBitmap(maskBitmap);

                getMaskImages()[cursor] = toAlphaBytes(alphaBitmap);
            }
        }
        // The exception is logged through Log.wtf rather than thrown, so construction still
        // completes with zero-filled slots.
        if (!fillUnassignedImages()) {
            Log.wtf("EyeModel", new CorruptMasksException(maskId, filteredMasks));
        }
    }

    /**
     * Decodes at half resolution (inSampleSize 2) into ALPHA_8 and returns a WIDTH by HEIGHT
     * bitmap, or null when decoding yields nothing. Example: a 900 by 650 source decodes to 450 by
     * 325, which is HEIGHT + 25, so the top 25 rows are skipped. Any other mismatched size is cut
     * from the top-left corner.
     */
    public static Bitmap loadMaskBitmap(Context context, YMKPrimitiveData.Mask mask) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SIZE_MAGNIFICATION;
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;

        final Bitmap maskBitmap = BitmapUtils.getBitmap(context, mask.getSrc(), options);
        if (maskBitmap != null) {
            final Bitmap targetBitmap;
            if (maskBitmap.getWidth() != WIDTH || maskBitmap.getHeight() != HEIGHT) {
                if (maskBitmap.getHeight() == HEIGHT + 25) {
                    targetBitmap = Bitmaps.createBitmap(maskBitmap, 0, 25, WIDTH, HEIGHT, null, true);
                } else {
                    targetBitmap = Bitmaps.createBitmap(maskBitmap, 0, 0, WIDTH, HEIGHT, null, true);
                }
            } else {
                targetBitmap = maskBitmap;
            }
            return targetBitmap;
        }
        return null;
    }

    /**
     * Returns width * height bytes with row padding removed. It throws when a non-ALPHA_8 bitmap
     * has a row-bytes-per-pixel ratio other than 1. For example, ARGB_8888 at width 450 has stride
     * 1800, and 1800 / 450 = 4.
     */
    public static byte[] toAlphaBytes(Bitmap alphaBitmap) {
        Objects.requireNonNull(alphaBitmap, "bitmap is null!!!");

        final int width = alphaBitmap.getWidth();
        final int height = alphaBitmap.getHeight();
        final int stride = alphaBitmap.getRowBytes();

        if (alphaBitmap.getConfig() != Bitmap.Config.ALPHA_8) {
            if (stride / width != 1) {
                throw new IllegalArgumentException("Unsupported bitmap!!! " + "config=" + alphaBitmap.getConfig() + ", "
                        + "stride=" + stride + ", " + "width=" + width);
            }
        }

        final ByteBuffer buffer = ByteBuffer.allocate(stride * height);
        alphaBitmap.copyPixelsToBuffer(buffer);
        final byte[] data = buffer.array();

        // Example: width 450 with stride 452 copies 450 bytes per row and drops the 2 padding
        // bytes of each row.
        return (stride == width) ? data : shrinkData(data, width, height, stride);
    }

    private static byte[] shrinkData(byte[] pSrc, int width, int height, int stride) {
        byte[] pDst = new byte[width * height];
        for (int y = 0; y < height; ++y)
            System.arraycopy(pSrc, y * stride, pDst, y * width, width);
        return pDst;
    }

    public EyeModel(LiveSettingCtrl liveSettingCtrl, String maskId) {
        loadMasks(PfCommons.getApplicationContext(), liveSettingCtrl, maskId);
    }

    /**
     * Returns false when any slot had to be zero-filled.
     */
    private boolean fillUnassignedImages() {
        boolean allAssigned = true;
        final byte[][] maskImages = getMaskImages();
        for (int i = 0; i < maskImages.length; ++i) {
            if (maskImages[i] == null) {
                Log.w("EyeModel", "Unassigned images[" + i + "]");
                maskImages[i] = new byte[WIDTH * HEIGHT];
                allAssigned = false;
            }
        }
        return allAssigned;
    }

    /**
     * An exception while loading masks.
     */
    public static class CorruptMasksException extends RuntimeException {
        public CorruptMasksException(String maskId, Collection<YMKPrimitiveData.Mask> masks) {
            super(buildMessage(maskId, masks));
        }

        private static String buildMessage(String maskId, Collection<YMKPrimitiveData.Mask> masks) {
            return "Possible corrupt masks: id:" + maskId + " masks:" + masks;
        }
    }
}
