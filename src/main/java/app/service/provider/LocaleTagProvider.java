/*
 * Static accessor that turns an AppLocale into a code string through AppContextHelper's shared
 * instance and ValueResolver.resolve.
 */
package app.service.provider;

import com.talsarex.base.locale.AppLocale;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class LocaleTagProvider implements MessageCenter {
	public static String getLocaleTag(AppLocale appLocale) {
		return ValueResolver.resolve(AppContextHelper.instance.getLocaleCode(appLocale));
	}
}
