/*
 * Wraps a native object created from a model folder. GetEyebrowColor passes an image buffer, face
 * alignment data and a caller-owned int array through UIEyebrowColorJNI, and delete frees the
 * native object once.
 */
package com.renvivel.syvera.jniproxy;

public class CUIEyebrowColor {
  private transient long nativePtr;
  protected transient boolean cMemOwn;

  public CUIEyebrowColor(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public CUIEyebrowColor(String pModelFolder) {
    this(UIEyebrowColorJNI.new_CUIEyebrowColor(pModelFolder), true);
  }

  /**
   * Only a success flag is returned, so any colour values come back through the caller's
   * pEyebrowColor array.
   */
  public boolean GetEyebrowColor(CImageBuffer image, UIMakeupLiveFaceAlignData liveFaceAlignData, int[] pEyebrowColor) {
    return UIEyebrowColorJNI.CUIEyebrowColor_GetEyebrowColor(nativePtr, this, CImageBuffer.getCPtr(image), image, UIMakeupLiveFaceAlignData.getCPtr(liveFaceAlignData), liveFaceAlignData, pEyebrowColor);
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        UIEyebrowColorJNI.delete_CUIEyebrowColor(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
