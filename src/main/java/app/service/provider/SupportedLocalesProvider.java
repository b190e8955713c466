/*
 * Static accessor that passes SupportedLocales' fixed eleven-country list through
 * ValueResolver.resolve and returns the result.
 */
package app.service.provider;

import java.util.List;

import app.deeplink2.DeeplinkCountry;

import factory.MessageCenter;

import validation.ValueResolver;

public abstract class SupportedLocalesProvider implements MessageCenter {
	public static List<DeeplinkCountry> getSupportedLocales() {
		return ValueResolver.resolve(SupportedLocales.INSTANCE.getSupportedLocales());
	}
}
