/*
 * Static helpers that assign a TakenPictureFragment's picture source and picture filter fields
 * directly, with no checks.
 */
package app.imageloader;

import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment;

import app.render.RenderItemsContract;
import app.tracking3.AdjustEventTracker;

public abstract class FragmentFieldSetter {

  /**
   * Overwrites any earlier value; a null argument clears the field.
   */
  public static void setPictureSource(TakenPictureFragment fragment, RenderItemsContract pictureSource) {
    fragment.pictureSource = pictureSource;
  }

  public static void setPictureFilter(TakenPictureFragment fragment, AdjustEventTracker pictureFilter) {
    fragment.pictureFilter = pictureFilter;
  }
}
