// Stand-in for the skin engine's native image-buffer library (a device here): a buffer is ARGB pixels in Java, or an attached Bitmap.
package com.renvivel.syvera.jniproxy;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In a SWIG-generated JNI class, each method is a native call into C++ and a handle such as the
 * one from new_CImageBuffer__SWIG_0 is a native object address. Here every method runs in Java,
 * and a handle is only a key into BUFFERS, counting up from 1.
 */
public final class CommonJNI {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Buffer> BUFFERS = new ConcurrentHashMap<>();

    static final class Buffer {
        int format;
        int width;
        int height;
        int[] pixels = new int[0];
        Bitmap attached;
    }

    private CommonJNI() {
    }

    static Buffer get(long ptr) {
        Buffer buffer = BUFFERS.get(ptr);
        if (buffer == null) {
            throw new IllegalStateException("No image buffer at " + ptr);
        }
        return buffer;
    }

    public static long new_CImageBuffer__SWIG_0(int format) {
        Buffer buffer = new Buffer();
        buffer.format = format;
        long ptr = NEXT.getAndIncrement();
        BUFFERS.put(ptr, buffer);
        return ptr;
    }

    public static long new_CImageBuffer__SWIG_1() {
        return new_CImageBuffer__SWIG_0(PixelFormat.Format32bppRGBA.swigValue());
    }

    /**
     * Deleting a SWIG object frees its native memory, but here this only removes the map entry.
     * Any later call with the same handle reaches get and throws IllegalStateException.
     */
    public static void delete_CImageBuffer(long ptr) {
        BUFFERS.remove(ptr);
    }

    public static boolean CImageBuffer_SwapColorChannel__SWIG_0(long ptr, CImageBuffer self) {
        return CImageBuffer_SwapColorChannel__SWIG_1(ptr, self, ptr, self);
    }

    public static boolean CImageBuffer_SwapColorChannel__SWIG_1(long srcPtr, CImageBuffer src, long dstPtr, CImageBuffer dst) {
        Buffer s = get(srcPtr);
        Buffer d = get(dstPtr);
        int[] out = new int[s.pixels.length];
        for (int i = 0; i < out.length; i++) {
            int p = s.pixels[i];
            out[i] = (p & 0xff00ff00) | ((p & 0xff) << 16) | ((p >> 16) & 0xff);
        }
        d.width = s.width;
        d.height = s.height;
        d.pixels = out;
        d.format = s.format == PixelFormat.Format32bppRGBA.swigValue() ? PixelFormat.Format32bppBGRA.swigValue() : PixelFormat.Format32bppRGBA.swigValue();
        return true;
    }

    public static boolean CImageBuffer_ConvertColorDepth(long srcPtr, CImageBuffer src, long dstPtr, CImageBuffer dst) {
        return CImageBuffer_CopyImageBufferToImageBuffer(srcPtr, src, dstPtr, dst);
    }

    public static boolean CImageBuffer_CopyImageBufferToImageBuffer(long srcPtr, CImageBuffer src, long dstPtr, CImageBuffer dst) {
        Buffer s = get(srcPtr);
        Buffer d = get(dstPtr);
        d.width = s.width;
        d.height = s.height;
        d.pixels = s.pixels.clone();
        return true;
    }

    public static boolean CImageBuffer_MaskBlending(long fgPtr, CImageBuffer fg, long bgPtr, CImageBuffer bg, long maskPtr, CImageBuffer mask,
                                                   boolean inverse, long resultPtr, CImageBuffer result) {
        Buffer f = get(fgPtr);
        Buffer b = get(bgPtr);
        Buffer m = get(maskPtr);
        Buffer r = get(resultPtr);
        int[] out = new int[f.pixels.length];
        for (int i = 0; i < out.length; i++) {
            boolean takeFg = (m.pixels[i] & 0xff) >= 128;
            out[i] = takeFg != inverse ? f.pixels[i] : b.pixels[i];
        }
        r.width = f.width;
        r.height = f.height;
        r.pixels = out;
        return true;
    }

    public static boolean CImageBuffer_AttachAndroidBitmap(long ptr, CImageBuffer self, Object bitmap) {
        Buffer buffer = get(ptr);
        Bitmap b = (Bitmap) bitmap;
        buffer.attached = b;
        buffer.width = b.getWidth();
        buffer.height = b.getHeight();
        buffer.pixels = new int[buffer.width * buffer.height];
        b.getPixels(buffer.pixels, 0, buffer.width, 0, 0, buffer.width, buffer.height);
        return true;
    }

    public static boolean CImageBuffer_DetachAndroidBitmap(long ptr, CImageBuffer self) {
        Buffer buffer = get(ptr);
        if (buffer.attached == null) {
            return false;
        }
        if (buffer.attached.isMutable()) {
            buffer.attached.setPixels(buffer.pixels, 0, buffer.width, 0, 0, buffer.width, buffer.height);
        }
        buffer.attached = null;
        return true;
    }

    public static boolean CImageBuffer_ClearAlphaChannel(long ptr, CImageBuffer self) {
        Buffer buffer = get(ptr);
        for (int i = 0; i < buffer.pixels.length; i++) {
            buffer.pixels[i] |= 0xff000000;
        }
        return true;
    }

    public static boolean CImageBuffer_CreateBuffer(long ptr, CImageBuffer self, long width, long height, long pitch) {
        Buffer buffer = get(ptr);
        buffer.width = (int) width;
        buffer.height = (int) height;
        buffer.pixels = new int[(int) (width * height)];
        return true;
    }

    public static void CImageBuffer_Destroy(long ptr, CImageBuffer self) {
        Buffer buffer = get(ptr);
        buffer.pixels = new int[0];
        buffer.width = 0;
        buffer.height = 0;
    }

    public static boolean CImageBuffer_DumpToFile(long ptr, CImageBuffer self, String fileName) {
        Buffer buffer = get(ptr);
        Bitmap bitmap = Bitmap.createBitmap(buffer.pixels, buffer.width, buffer.height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static long CImageBuffer_GetBytesPerPixel(long ptr, CImageBuffer self) {
        get(ptr);
        return 4;
    }

    public static long CImageBuffer_GetHeight(long ptr, CImageBuffer self) {
        return get(ptr).height;
    }

    public static long CImageBuffer_GetLength(long ptr, CImageBuffer self) {
        Buffer buffer = get(ptr);
        return 4L * buffer.width * buffer.height;
    }

    public static int CImageBuffer_GetPixelFormat(long ptr, CImageBuffer self) {
        return get(ptr).format;
    }

    public static long CImageBuffer_GetWidth(long ptr, CImageBuffer self) {
        return get(ptr).width;
    }

    public static void CImageBuffer_SetPixelFormat(long ptr, CImageBuffer self, int format) {
        get(ptr).format = format;
    }
}
