/*
 * Returns the same fully qualified view-model class name string on every call.
 */
package app.colors.di;

public abstract class SelectColorVmName {
  public static String vmClassName() {
    return "com.talsarex.seldaro.ui.bm_colors.SelectColorVM";
  }
}
