/*
 * Hilt entry point on the singleton component; its getLocale method returns the AppPreferences
 * binding.
 */
package app.service.provider;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.prefs.AppPreferences;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface LocaleSource {
	AppPreferences getLocale();
}
