/*
 * Holds a mask byte buffer with its size, stride and mode, along with a set of eyebrow model
 * points.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.graphics.PointF;

import com.renvivel.annotation.proguard.KeepClassMembers;

@KeepClassMembers
final class FaceMaskBuffer
{
    byte[] data;
    byte[] feather_data;

    int width;
    int height;
    int stride;

    int mode;

    PointF model_eyebrow_head;
    PointF model_eyebrow_tail;
    PointF model_eyebrow_top;
    PointF model_eyebrow_upper1;
    PointF model_eyebrow_lower1;
    PointF model_eyebrow_upper2;
    PointF model_eyebrow_lower2;
    PointF model_eyebrow_upper3;
    PointF model_eyebrow_lower3;

    public void AllocByteArray(final int width, final int height)
    {
        // Reallocates only when the size changes, and old contents are kept when it does not. Each
        // row takes width * 2 bytes, so 100x50 gives a stride of 200 and 10000 bytes. feather_data
        // is not touched.
        if (this.width != width || this.height != height)
        {
            this.width = width;
            this.height = height;

            this.stride = width * 2;

            this.data = new byte[this.stride * height];
        }
    }

}
