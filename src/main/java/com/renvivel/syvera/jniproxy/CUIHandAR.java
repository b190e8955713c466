/*
 * Owns a native hand-tracking object built from a model directory. It is configured through a
 * model folder, a parameter object and an optional 3D model. Camera frames in YUV 420 biplanar
 * layout go to the tracking call, which also hands back results through variableOut. Each call
 * forwards the stored address and the wrapper to UIHandARJNI, and delete frees the native object
 * once.
 */
package com.renvivel.syvera.jniproxy;

public class CUIHandAR {
  private transient long nativePtr;
  protected transient boolean cMemOwn;

  public CUIHandAR(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public CUIHandAR(String modelDirectory) {
    this(UIHandARJNI.new_CUIHandAR(modelDirectory), true);
  }

  public boolean LoadObject3DModel(String szPath, Object objectType, boolean noNormalVerts) {
    return UIHandARJNI.CUIHandAR_LoadObject3DModel(nativePtr, this, szPath, objectType, noNormalVerts);
  }

  public boolean SetHandARParameters(Object handArParams) {
    return UIHandARJNI.CUIHandAR_SetHandARParameters(nativePtr, this, handArParams);
  }

  public boolean SetHandModelFolder(String modelDir) {
    return UIHandARJNI.CUIHandAR_SetHandModelFolder(nativePtr, this, modelDir);
  }

  /**
   * Note the argument order: bgrOrder comes before rotation here, the reverse of the CUIMakeupLive
   * frame calls.
   */
  public boolean TrackHandYUV420Biplanar(byte[] imageBuffer, int imageWidth, int imageHeight, boolean bgrOrder, int rotation, Object variableOut) {
    return UIHandARJNI.CUIHandAR_TrackHandYUV420Biplanar(nativePtr, this, imageBuffer, imageWidth, imageHeight, bgrOrder, rotation, variableOut);
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        UIHandARJNI.delete_CUIHandAR(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
