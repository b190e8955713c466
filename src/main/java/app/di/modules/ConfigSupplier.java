/*
 * Implements BuildConfigInfoProvider by returning a new BuildConfigInfo of four fixed string
 * literals on each call.
 */
package app.di.modules;

import app.prefs.BuildConfigInfo;
import app.prefs.BuildConfigInfoProvider;

public final class ConfigSupplier implements BuildConfigInfoProvider {
  @Override
  public BuildConfigInfo get() {
    return new BuildConfigInfo("110700000", "11.7.0", "com.example.shopapp", "release");
  }
}
