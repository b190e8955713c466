/*
 * Wraps a native image buffer whose address is held as a long, and forwards each call to a
 * matching static function in CommonJNI with that address and the wrapper itself. The public
 * constructors create and own a new native buffer. delete frees it once and zeroes the address,
 * and finalize calls delete as a fallback. The static helpers take several wrappers and pass each
 * one's address next to the object, so native code can copy, convert, swap channels or blend
 * between buffers.
 */
package com.renvivel.syvera.jniproxy;

public class CImageBuffer {
  /**
   * Native address, or 0 after delete; transient, so a deserialized copy gets 0 instead of a stale
   * address.
   */
  private transient long nativePtr;
  /**
   * True only while this wrapper is responsible for freeing the native buffer.
   */
  protected transient boolean cMemOwn;

  /**
   * Wraps an existing native buffer; with cMemoryOwn false, delete only forgets the address and
   * leaves the buffer alive.
   */
  public CImageBuffer(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public static boolean SwapColorChannel(CImageBuffer imgBuffer) {
    // Passing the wrapper beside its address keeps it reachable for the length of the native call,
    // so its finalizer cannot free the buffer mid-call.
    return CommonJNI.CImageBuffer_SwapColorChannel__SWIG_0(CImageBuffer.getCPtr(imgBuffer), imgBuffer);
  }

  public CImageBuffer(PixelFormat eColorFormat) {
    this(CommonJNI.new_CImageBuffer__SWIG_0(eColorFormat.swigValue()), true);
  }

  public static boolean SwapColorChannel(CImageBuffer src, CImageBuffer dest) {
    return CommonJNI.CImageBuffer_SwapColorChannel__SWIG_1(CImageBuffer.getCPtr(src), src, CImageBuffer.getCPtr(dest), dest);
  }

  public CImageBuffer() {
    this(CommonJNI.new_CImageBuffer__SWIG_1(), true);
  }

  public static boolean ConvertColorDepth(CImageBuffer src, CImageBuffer dest) {
    return CommonJNI.CImageBuffer_ConvertColorDepth(CImageBuffer.getCPtr(src), src, CImageBuffer.getCPtr(dest), dest);
  }

  public static boolean CopyImageBufferToImageBuffer(CImageBuffer src, CImageBuffer dest) {
    return CommonJNI.CImageBuffer_CopyImageBufferToImageBuffer(CImageBuffer.getCPtr(src), src, CImageBuffer.getCPtr(dest), dest);
  }

  public static boolean MaskBlending(CImageBuffer fg, CImageBuffer bg, CImageBuffer mask, boolean inverse, CImageBuffer result) {
    return CommonJNI.CImageBuffer_MaskBlending(CImageBuffer.getCPtr(fg), fg, CImageBuffer.getCPtr(bg), bg, CImageBuffer.getCPtr(mask), mask, inverse, CImageBuffer.getCPtr(result), result);
  }

  /**
   * A null wrapper yields 0, so helpers forward a missing buffer as a zero address rather than
   * throwing.
   */
  public static long getCPtr(CImageBuffer obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public boolean AttachAndroidBitmap(Object bitmap) {
    return CommonJNI.CImageBuffer_AttachAndroidBitmap(nativePtr, this, bitmap);
  }

  public boolean ClearAlphaChannel() {
    return CommonJNI.CImageBuffer_ClearAlphaChannel(nativePtr, this);
  }

  public boolean CreateBuffer(long lWidth, long lHeight, long lPitch) {
    return CommonJNI.CImageBuffer_CreateBuffer(nativePtr, this, lWidth, lHeight, lPitch);
  }

  public void Destroy() {
    CommonJNI.CImageBuffer_Destroy(nativePtr, this);
  }

  public boolean DetachAndroidBitmap() {
    return CommonJNI.CImageBuffer_DetachAndroidBitmap(nativePtr, this);
  }

  public boolean DumpToFile(String pszFileName) {
    return CommonJNI.CImageBuffer_DumpToFile(nativePtr, this, pszFileName);
  }

  public long GetBytesPerPixel() {
    return CommonJNI.CImageBuffer_GetBytesPerPixel(nativePtr, this);
  }

  public long GetHeight() {
    return CommonJNI.CImageBuffer_GetHeight(nativePtr, this);
  }

  public long GetLength() {
    return CommonJNI.CImageBuffer_GetLength(nativePtr, this);
  }

  public PixelFormat GetPixelFormat() {
    // The native side returns the format as an int, turned back into the enum by swigToEnum.
    return PixelFormat.swigToEnum(CommonJNI.CImageBuffer_GetPixelFormat(nativePtr, this));
  }

  public long GetWidth() {
    return CommonJNI.CImageBuffer_GetWidth(nativePtr, this);
  }

  public void SetPixelFormat(PixelFormat eFormat) {
    CommonJNI.CImageBuffer_SetPixelFormat(nativePtr, this, eFormat.swigValue());
  }

  /**
   * Synchronized so two threads, or a thread and the finalizer, cannot both pass the ownership
   * check. Example: an owned buffer's first call clears cMemOwn, frees it and sets the address to
   * 0; a second call sees 0 and does nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        CommonJNI.delete_CImageBuffer(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
