/*
 * Owns a native object created from a base directory and runs a fill on it. A master image and a
 * mask image are handed over as CImageBuffer addresses, a fill is started at a seed point, and it
 * can be polled for progress or cancelled. Each call passes the stored address and the wrapper to
 * PicassoProxyJNI. delete frees the native object once.
 */
package com.renvivel.syvera.jniproxy;

public class CPicassoProxy {
  private transient long nativePtr;
  protected transient boolean cMemOwn;

  public CPicassoProxy(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public CPicassoProxy(String pszBaseDir) {
    this(PicassoProxyJNI.new_CPicassoProxy(pszBaseDir), true);
  }

  public boolean CancelFillProcess() {
    return PicassoProxyJNI.CPicassoProxy_CancelFillProcess(nativePtr, this);
  }

  public int QueryFillProgress() {
    return PicassoProxyJNI.CPicassoProxy_QueryFillProgress(nativePtr, this);
  }

  /**
   * Unlike SetMasterImage, this returns an int status; a null image goes over as address 0.
   */
  public int SetMaskImage(CImageBuffer image) {
    return PicassoProxyJNI.CPicassoProxy_SetMaskImage(nativePtr, this, CImageBuffer.getCPtr(image), image);
  }

  public boolean SetMasterImage(CImageBuffer image) {
    return PicassoProxyJNI.CPicassoProxy_SetMasterImage(nativePtr, this, CImageBuffer.getCPtr(image), image);
  }

  public boolean StartFillProcess(int seedX, int seedY) {
    return PicassoProxyJNI.CPicassoProxy_StartFillProcess(nativePtr, this, seedX, seedY);
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        PicassoProxyJNI.delete_CPicassoProxy(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
