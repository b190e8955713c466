/*
 * Static accessor that resolves an AppLocale from the given preferences through AppContextHelper's
 * shared instance, then through ValueResolver.resolve.
 */
package app.service.provider;

import com.talsarex.base.locale.AppLocale;

import factory.MessageCenter;

import validation.ValueResolver;

import app.prefs.AppPreferences;

public abstract class LocaleProvider implements MessageCenter {
	public static AppLocale getLocale(AppPreferences appPreferences) {
		return ValueResolver.resolve(AppContextHelper.instance.resolveLocale(appPreferences));
	}
}
