/*
 * Supplies the app's fixed set of twelve supported locales, all taken from AppLocale.Companion.
 */
package com.talsarex.base.locale;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppLocaleProvider {
    public final List<AppLocale> getLocales() {
        // A new read-only list is built on each call, and its order is the order written here,
        // starting with German for Austria.
        return CollectionsKt.listOf(AppLocale.Companion.getGermanAustria(), AppLocale.Companion.getGermanSwitzerland(), AppLocale.Companion.getGermanGermany(), AppLocale.Companion.getDutchBelgium(), AppLocale.Companion.getDutchNetherlands(), AppLocale.Companion.getItalianItaly(), AppLocale.Companion.getPolishPoland(), AppLocale.Companion.getFrenchSwitzerland(), AppLocale.Companion.getFrenchBelgium(), AppLocale.Companion.getSpanishSpain(), AppLocale.Companion.getCzech(), AppLocale.Companion.getSlovakSlovakia());
    }
}
