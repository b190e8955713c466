/*
 * Holds a native object built from a string. Its single call passes an input and an output
 * CImageBuffer by address through UIClairJNI. delete releases the native object once.
 */
package com.renvivel.syvera.jniproxy;

public class CUIClair {
  private transient long nativePtr;
  protected transient boolean cMemOwn;

  public CUIClair(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public CUIClair(String data) {
    this(UIClairJNI.new_CUIClair(data), true);
  }

  /**
   * Both buffers cross as raw addresses with their wrappers; a null buffer becomes address 0, and
   * the boolean is the call's only direct result.
   */
  public boolean GetSegmentation(CImageBuffer inputImage, CImageBuffer outputImage, String pModelFolder, boolean doExecuteModel) {
    return UIClairJNI.CUIClair_GetSegmentation(nativePtr, this, CImageBuffer.getCPtr(inputImage), inputImage, CImageBuffer.getCPtr(outputImage), outputImage, pModelFolder, doExecuteModel);
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        UIClairJNI.delete_CUIClair(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
