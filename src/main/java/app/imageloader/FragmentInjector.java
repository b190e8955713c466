/*
 * Contract for injecting dependencies into a TakenPictureFragment instance.
 */
package app.imageloader;

import com.talsarex.seldaro.ui.bm_selfie.TakenPictureFragment;

public interface FragmentInjector {
    void injectFragment(TakenPictureFragment rootView);
}
