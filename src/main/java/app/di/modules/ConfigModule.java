package app.di.modules;

import app.prefs.BuildConfigInfoProvider;

public final class ConfigModule {
  /**
   * A single shared instance, used by ConfigProvider.
   */
  public static final ConfigModule INSTANCE = new ConfigModule();

  public final BuildConfigInfoProvider provideConfig() {
    // A new supplier is created on every call.
    return new ConfigSupplier();
  }
}
