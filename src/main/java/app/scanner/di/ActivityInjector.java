/*
 * Contract through which a component fills a TextCodeScannerActivity's fields.
 */
package app.scanner.di;

import com.talsarex.scanner.ui.TextCodeScannerActivity;

public interface ActivityInjector {
  void inject(TextCodeScannerActivity textCodeScannerActivity);
}
