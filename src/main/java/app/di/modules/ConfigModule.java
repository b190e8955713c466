/*
 * Dagger module installed in the singleton component, whose one provider returns a fresh
 * ConfigSupplier as the BuildConfigInfoProvider on each call. INSTANCE lets static factories such
 * as ConfigProvider call it without building the module.
 */
package app.di.modules;

import app.prefs.BuildConfigInfoProvider;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class ConfigModule {
  public static final ConfigModule INSTANCE = new ConfigModule();

  @Provides
  public final BuildConfigInfoProvider provideConfig() {
    return new ConfigSupplier();
  }
}
