/*
 * Static factory returning ConfigModule.INSTANCE.provideConfig() after k20.b_2.c, cast back to
 * BuildConfigInfoProvider.
 */
package app.di.modules;

import app.prefs.BuildConfigInfoProvider;

public abstract class ConfigProvider implements m20.a_2 {
  public static BuildConfigInfoProvider provideConfigSupplier() {
    return (BuildConfigInfoProvider) k20.b_2.c(ConfigModule.INSTANCE.provideConfig());
  }
}
