/*
 * Singleton whose getSupportedLocales builds a fixed list of eleven DeeplinkCountry entries. Every
 * entry has true as its second flag, and only Switzerland and Belgium also have true as the third
 * flag.
 */
package app.service.provider;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.deeplink2.DeeplinkCountry;

import com.talsarex.base.locale.Country;

public final class SupportedLocales {
	public static final SupportedLocales INSTANCE = new SupportedLocales();

	public final List<DeeplinkCountry> getSupportedLocales() {
		// A new list is built on each call and keeps this order, with Switzerland first and
		// Slovakia last; callers that look entries up by position depend on it.
		return CollectionsKt.listOf(new DeeplinkCountry(Country.SWITZERLAND, true, true),
				new DeeplinkCountry(Country.GERMANY, true, false),
				new DeeplinkCountry(Country.AUSTRIA, true, false),
				new DeeplinkCountry(Country.BELGIUM, true, true),
				new DeeplinkCountry(Country.NETHERLANDS, true, false),
				new DeeplinkCountry(Country.POLAND, true, false),
				new DeeplinkCountry(Country.ITALY, true, false),
				new DeeplinkCountry(Country.SPAIN, true, false),
				new DeeplinkCountry(Country.FRANCE, true, false),
				new DeeplinkCountry(Country.CZECH_REPUBLIC, true, false),
				new DeeplinkCountry(Country.SLOVAKIA, true, false));
	}
}
