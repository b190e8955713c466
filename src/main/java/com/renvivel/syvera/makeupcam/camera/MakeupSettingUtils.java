/*
 * Reads values from a FaceContourPayload.Setting for the live makeup pipeline: the colour,
 * intensity and shimmer of the selected palette entry, plus the anchor and bitmap of the selected
 * pattern mask. Pattern lookups go through LiveSettingCtrl.getMasks by pattern id, and the
 * setting's mask index picks one mask from that list. getPatternBitmap always returns an ALPHA_8
 * bitmap, converting other formats one byte per pixel. toFaceContourProfile packs such a bitmap
 * and its anchor into a FaceContourProfile. A null setting gives 0, an empty Point or null rather
 * than throwing.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.syvera.makeupcam.utility.BitmapUtils;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

import java.nio.ByteBuffer;
import java.util.List;

/* package */final class MakeupSettingUtils
{
        public static int getPaletteColor(final FaceContourPayload.Setting setting)
        {
            if (setting == null)
            {
                return 0;
            }
            final int paletteIndex = setting.getPaletteColorIndex();
            // The index must lie in [0, size). With two colours, index 2 or -1 both give 0.
            return paletteIndex > -1 && paletteIndex < setting.getMakeupColors().size() ? setting.getMakeupColors().get(paletteIndex).getColor() : 0;
        }

        public static int getPaletteIntensity(final FaceContourPayload.Setting setting)
        {
            if (setting == null)
            {
                return 0;
            }
            final int paletteIndex = setting.getPaletteColorIndex();
            return paletteIndex > -1 && paletteIndex < setting.getMakeupColors().size() ? setting.getMakeupColors().get(paletteIndex).getIntensity() : 0;
        }

        /**
         * Same range rule as the colour and intensity lookups, applied to the shimmer intensity.
         */
        public static int getPaletteShimmer(final FaceContourPayload.Setting setting)
        {
            if (setting == null)
            {
                return 0;
            }
            final int paletteIndex = setting.getPaletteColorIndex();
            return paletteIndex > -1 && paletteIndex < setting.getMakeupColors().size() ? setting.getMakeupColors().get(paletteIndex).getShimmerIntensity() : 0;
        }

        public static Point getPatternAnchor(final LiveSettingCtrl liveSettingCtrl, final FaceContourPayload.Setting setting)
        {
            // With no pattern id or a negative mask index, the result is Point(0, 0).
            if (setting == null || TextUtils.isEmpty(setting.getPatternId()) || setting.getPatternMaskIndex() < 0)
            {
                return new Point();
            }
            final List<YMKPrimitiveData.Mask> masks = liveSettingCtrl.getMasks(setting.getPatternId());
            // An empty or null mask list also gives (0, 0); otherwise the result is the mask's
            // left-top anchor.
            return MoreCollections.isEmpty(masks) ? new Point() : masks.get(setting.getPatternMaskIndex()).getAnchorLeftTop();
        }

        private static String getPatternSource(final LiveSettingCtrl liveSettingCtrl, final String patternId, int maskIndex)
        {
            final List<YMKPrimitiveData.Mask> masks = liveSettingCtrl.getMasks(patternId);
            // Returns null when the pattern id has no masks, which getPatternBitmap turns into a
            // null result.
            return MoreCollections.isEmpty(masks) ? null : masks.get(maskIndex).getSrc();
        }

        public static Bitmap getPatternBitmap(final LiveSettingCtrl liveSettingCtrl,
                                              final FaceContourPayload.Setting setting)
        {
            if (setting == null || TextUtils.isEmpty(setting.getPatternId()) || setting.getPatternMaskIndex() < 0)
            {
                return null;
            }
            final String patternSource = getPatternSource(liveSettingCtrl, setting.getPatternId(), setting.getPatternMaskIndex());
            if (TextUtils.isEmpty(patternSource))
            {
                return null;
            }
            // requireNonNull on the next line throws NullPointerException if decoding returns
            // null.
            final Bitmap bitmapOpq = BitmapUtils.getBitmap(PfCommons.getApplicationContext(), patternSource, BitmapUtils.alpha8Opt);
            // A decoded bitmap in another format is converted to ALPHA_8.
            if (Objects.requireNonNull(bitmapOpq).getConfig() == Bitmap.Config.ALPHA_8)
            {
                return bitmapOpq;
            }

            final byte[] pixels = readBitmapBytes(bitmapOpq);
            // The new bitmap has the source's size. The source is recycled only after its bytes
            // are already in pixels, so the copy below no longer needs it.
            final Bitmap pattern = Bitmap.createBitmap(bitmapOpq.getWidth(), bitmapOpq.getHeight(), Bitmap.Config.ALPHA_8);
            bitmapOpq.recycle();
            pattern.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
            return pattern;
        }

        private static byte[] readBitmapBytes(final Bitmap bitmap)
        {
            Objects.requireNonNull(bitmap, "bitmap is null!!!");
            try
            {
                // The fallback in the catch block runs only when this conversion throws.
                return EyeModel.toAlphaBytes(bitmap);
            }
            catch (final Throwable e)
            {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                final int stride = bitmap.getRowBytes();

                // Throws only when both tests fail, so a bitmap of another config with 4 bytes per
                // pixel is accepted. For example, width 100 and stride 400 give 4.
                if (bitmap.getConfig() != Bitmap.Config.ARGB_8888 && stride / width != 4)
                {
                    throw new IllegalArgumentException("Unsupported bitmap!!! config=" + bitmap.getConfig() + ", stride=" + stride + ", width=" + width);
                }
                else
                {
                    // Keeps only the red channel, one byte per pixel, row by row; 100x50 gives
                    // 5000 bytes.
                    final ByteBuffer bytes = ByteBuffer.allocate(width * height);
                    for (int y = 0; y < height; ++y)
                    {
                        for (int x = 0; x < width; ++x)
                        {
                            bytes.put((byte) Color.red(bitmap.getPixel(x, y)));
                        }
                    }
                    return bytes.array();
                }
            }
        }

    // Converts a pattern bitmap and its anchor to a FaceContourProfile.
        public static FaceContourProfile toFaceContourProfile(final Bitmap patternOpq, final Point anchor)
        {
            // Either input being null gives null instead of a partial profile.
            if (patternOpq == null || anchor == null)
            {
                return null;
            }
            FaceContourProfile patternProfile = new FaceContourProfile();
            patternProfile.m_height = patternOpq.getHeight();
            patternProfile.m_width = patternOpq.getWidth();
            // The stride comes from getRowBytes, so the buffer of rowBytes * height bytes matches
            // what copyPixelsToBuffer writes.
            patternProfile.m_stride = patternOpq.getRowBytes();
            ByteBuffer buffer = ByteBuffer.allocate(patternOpq.getRowBytes() * patternOpq.getHeight());
            patternOpq.copyPixelsToBuffer(buffer);
            patternProfile.m_data = buffer.array();
            patternProfile.m_roi_start.x = anchor.x;
            patternProfile.m_roi_start.y = anchor.y;
            return patternProfile;
        }
}
