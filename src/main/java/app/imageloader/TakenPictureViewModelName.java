/*
 * Returns the fixed fully qualified class name of the TakenPictureVM.
 */
package app.imageloader;

public abstract class TakenPictureViewModelName {
    public static String getViewModelName() {
        return "com.talsarex.seldaro.ui.bm_selfie.TakenPictureVM";
    }
}
