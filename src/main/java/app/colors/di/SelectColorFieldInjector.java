/*
 * Static setters that assign dependencies straight into SelectColorFragment fields, each method
 * setting one field whose name differs from the method's.
 */
package app.colors.di;

import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment;

import cg.ColorCatalog;
import app.render.SharedDataRepository;
import app.tracking3.AdjustEventTracker;

public abstract class SelectColorFieldInjector {
  /**
   * Sets optionsHelper to the tracker.
   */
  public static void injectColorPalette(SelectColorFragment instance,
      AdjustEventTracker tracker) {
    instance.optionsHelper = tracker;
  }

  public static void injectColorRepository(SelectColorFragment instance,
      SharedDataRepository repository) {
    instance.sharedDataRepository = repository;
  }

  /**
   * Sets viewCalculatorHelper to the catalog.
   */
  public static void injectColorCatalog(SelectColorFragment instance, ColorCatalog catalog) {
    instance.viewCalculatorHelper = catalog;
  }
}
