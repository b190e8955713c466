/*
 * Wraps a native object created from a base directory and a config file name. predictImage
 * forwards a face patch with its width and height, alignment data and holder objects to
 * UIFaceAttributeJNI. It returns nothing, so results can reach the caller only through its object
 * and array arguments. delete frees the native object once, with finalize as a fallback.
 */
package com.renvivel.syvera.jniproxy;

public class CUIFaceAttribute {
  private transient long nativePtr;
  protected transient boolean cMemOwn;

  public CUIFaceAttribute(long cPtr, boolean cMemoryOwn) {
    this.cMemOwn = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public CUIFaceAttribute(String pszBaseDirPath, String pszConfigFileName) {
    this(UIFaceAttributeJNI.new_CUIFaceAttribute(pszBaseDirPath, pszConfigFileName), true);
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        UIFaceAttributeJNI.delete_CUIFaceAttribute(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void predictImage(Object facePatch, int width, int height, UIMakeupLiveFaceAlignData meshTexture, boolean[] flipChannel, Object predictOutput) {
    UIFaceAttributeJNI.CUIFaceAttribute_predictImage(nativePtr, this, facePatch, width, height, UIMakeupLiveFaceAlignData.getCPtr(meshTexture), meshTexture, flipChannel, predictOutput);
  }
}
