/*
 * Loads a bitmap from a file path through BitmapUtils and turns a null path or an OutOfMemoryError
 * into a null result. The path-only overload passes BitmapUtils.defaultOpt to the overload that
 * takes options.
 */
package com.renvivel.syvera.ymk.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.makeupcam.utility.BitmapUtils;

public class BitmapUtilsWrapper
{
    public static final String TAG = "BitmapUtilsWrapper";

    /**
     * Get bitmap from file path with default options
     */
    public static Bitmap getBitmap(final Context context, final String srcPath)
    {
        return getBitmap(context, srcPath, BitmapUtils.defaultOpt);
    }

    /**
     * Get bitmap from file path with options
     */
    public static Bitmap getBitmap(final Context context, final String srcPath, final BitmapFactory.Options options)
    {
        if (null == srcPath)
        {
            return null;
        }

        Bitmap bmp = null;
        try
        {
            // Only OutOfMemoryError is caught, logged and turned into a null return; other
            // throwables from BitmapUtils reach the caller.
            bmp = BitmapUtils.getBitmap(context, srcPath, options);
        }
        catch (final OutOfMemoryError e)
        {
            Log.e(TAG, "", e);
        }

        return bmp;
    }
}
