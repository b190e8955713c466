package com.renvivel.syvera.makeupcam.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.jniproxy.CImageBuffer;
import com.renvivel.syvera.jniproxy.PixelFormat;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils
{
	public static final String TAG = "BitmapUtils";
	/**
	 * Decode options that ask for ARGB_8888, four bytes per pixel. The object is public and
	 * mutable, so any change to it applies to every later call of the two-argument getBitmap.
	 */
	public static final BitmapFactory.Options defaultOpt = new BitmapFactory.Options();
	static
	{
		defaultOpt.inPreferredConfig = Bitmap.Config.ARGB_8888;
	}

	/**
	 * Decode options that ask for ALPHA_8, which keeps only an 8-bit alpha channel per pixel.
	 */
	public static final BitmapFactory.Options alpha8Opt = new BitmapFactory.Options();
	static
	{
		alpha8Opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
	}

	public static Bitmap getBitmap(final Context context, final String uri)
	{
		return getBitmap(context, uri, BitmapUtils.defaultOpt);
	}

	public static Bitmap getBitmap(final Context context, final String uri, final BitmapFactory.Options opt)
	{
		if (uri == null)
			return null;

		Bitmap bitmap = null;
		try
		{
			if (uri.indexOf("assets://") == 0)
			{
				InputStream bufferedInputStream = new BufferedInputStream(context.getAssets().open(uri.substring("assets://".length())));
				bitmap = BitmapFactory.decodeStream(bufferedInputStream, null, opt);
				bufferedInputStream.close();
			}
			else
			{
				bitmap = BitmapFactory.decodeFile(uri, opt);
			}
		}
		catch (IOException e)
		{
			Log.e(BitmapUtils.TAG, "", e);
		}
		return bitmap;
	}
	
	/**
	 * A BitmapDrawable hands back its existing bitmap without redrawing it. Any other drawable is
	 * painted at its intrinsic size, and createBitmap throws when that size is not positive, as
	 * with drawables that report -1.
	 */
	public static Bitmap getBitmap(Drawable drawable) {  
	    Bitmap bitmap;  
	    if (drawable instanceof BitmapDrawable) {  
	        BitmapDrawable bd = (BitmapDrawable) drawable;  
	        bitmap= bd.getBitmap();  
	    } else {  
	        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);  
	        Canvas canvas = new Canvas(bitmap);  
	        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());  
	        drawable.draw(canvas);  
	    }  
	    return bitmap;  
	}


	/**
	 * A null fmt gives a default-constructed buffer. When bgr is true, the red and blue channels
	 * are swapped before writing. Any exception during attach, swap or write makes the method
	 * return false. The finally block detaches and destroys the native buffer on every path,
	 * including when the attach itself fails.
	 */
	public static boolean dumpToFile(Bitmap bitmap, String filepath, boolean bgr, PixelFormat fmt)
	{
		CImageBuffer cib;
		if (fmt == null)
			cib = new CImageBuffer();
		else
			cib = new CImageBuffer(fmt);
		boolean ret = false;
		try
		{
			cib.AttachAndroidBitmap(bitmap);
			if (bgr)
				CImageBuffer.SwapColorChannel(cib);
			ret = cib.DumpToFile(filepath);
		}
		catch (Exception x)
		{
			ret = false;
		}
		finally
		{
			cib.DetachAndroidBitmap();
			cib.Destroy();
		}
		return ret;
	}
}
