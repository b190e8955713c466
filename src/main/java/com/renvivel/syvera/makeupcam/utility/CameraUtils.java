/*
 * Builds frames for FrameProcessingThread from raw picture bytes, and converts a Bitmap into an
 * NV21 byte array for that path. The conversion reads all pixels once, writes one luma byte per
 * pixel, and writes one chroma pair per 2x2 block.
 */
package com.renvivel.syvera.makeupcam.utility;

import android.graphics.Bitmap;

import com.renvivel.syvera.makeupcam.camera.FrameProcessingThread;

/**
 * Camera related utils
 */
public final class CameraUtils
{
	private CameraUtils()
	{
		super();
	}

	public static class PictureTaken
	{
		private PictureTaken()
		{
			super();
		}

		/**
		 * Stores the given array in the frame as is. Every frame built here has a null listener
		 * and timestamp -1.
		 */
		public static FrameProcessingThread.Frame newFrame(byte[] data, int width, int height)
		{
			FrameProcessingThread.Frame frame = new FrameProcessingThread.Frame();
			frame.data = data;
			frame.width = width;
			frame.height = height;
			frame.listener = null;
			frame.timestamp = -1;
			return frame;
		}

		// Converts ARGB pixels to NV21: a full Y plane followed by interleaved V/U samples.
		public static byte[] getNV21(Bitmap bitmap, boolean recycled)
		{
			int y = 0;
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int uv = width * height;

			int[] argb = new int[width * height];
			bitmap.getPixels(argb, 0, width, 0, 0, width, height);

			// Holds width*height luma bytes plus two chroma bytes per 2x2 block, with odd sizes
			// rounded up. For example, 4x2 needs 8+2*1*2=12 bytes and 3x3 needs 9+2*2*2=17.
			byte[] nv21 = new byte[width * height + ((width + 1) / 2) * ((height + 1) / 2) * 2];

			int r, g, b;
			double y1, u, v;
			int y2;
			int index = 0;
			for (int j = 0; j < height; j++)
			{
				for (int i = 0; i < width; i++)
				{
					r = (argb[index] & 0x00ff0000) >> 16;
					g = (argb[index] & 0x0000ff00) >> 8;
					b = (argb[index] & 0x000000ff) >> 0;

					// Y is truncated to an int and clamped to 0..255. U and V carry a +128 offset,
					// so grey pixels land near 128.
					y1 = 0.2999 * r + 0.5870 * g + 0.1140 * b;
					u = -0.1690 * r - 0.3310 * g + 0.5000 * b + 128;
					v = 0.5000 * r - 0.4190 * g - 0.0810 * b + 128;

					y2 = (int) y1;
					y2 = (y2 < 0) ? 0 : ((y2 > 255) ? 255 : y2);

					nv21[y++] = (byte) y2;

					// This branch runs only when j is even, so j*width is even and index%2 equals
					// i%2. As a result, each 2x2 block takes its chroma from its top-left pixel,
					// stored V before U.
					if (j % 2 == 0 && index % 2 == 0)
					{
						u = (u < 0) ? 0 : ((u > 255) ? 255 : u);
						v = (v < 0) ? 0 : ((v > 255) ? 255 : v);

						nv21[uv++] = (byte) v;
						nv21[uv++] = (byte) u;
					}

					index++;
				}
			}

			// The pixels are already copied into argb, so recycling here is safe for the result,
			// but the caller's bitmap can no longer be drawn.
			if (recycled)
				bitmap.recycle();
			return nv21;
		}
	}
}
