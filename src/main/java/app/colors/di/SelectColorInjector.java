/*
 * Declares the one method InjectableFragment calls to inject a SelectColorFragment.
 */
package app.colors.di;

import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment;

public interface SelectColorInjector {
  void injectSelectColor(SelectColorFragment selectColorFragment);
}
