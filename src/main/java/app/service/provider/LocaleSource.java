package app.service.provider;

import app.prefs.AppPreferences;

/**
 * Source that supplies the preferences used to resolve the locale.
 */
public interface LocaleSource {
	AppPreferences getLocale();
}
