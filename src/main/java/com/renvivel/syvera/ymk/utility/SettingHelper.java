/*
 * Reads and writes the app's language-locale and country settings through
 * QuickLaunchPreferenceHelper. It also keeps two independent snapshots of those settings, one for
 * looks and one for SKUs. The isLook/isSkuLanguageChanged checks compare the current settings with
 * a snapshot. The sync methods overwrite a snapshot with the current values, after which that
 * check returns false until the settings change again. The setup methods add the current codes as
 * HTTP request parameters and throw when a code is unset.
 */
package com.renvivel.syvera.ymk.utility;

import android.text.TextUtils;

import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.exceptions.CountryCodeNotSetException;
import com.renvivel.syvera.exceptions.LocaleCodeNotSetException;
import com.renvivel.syvera.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;

public final class SettingHelper {

    private SettingHelper() {
    }

    /**
     * True when either the look snapshot's locale or its country is null or empty, for example
     * before any syncLookLanguageSetting or after syncing empty values.
     */
    private static boolean isLookLocaleEmpty() {
        return TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForLook())
                || TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingCountryCodeForLook());
    }

    private static boolean isSkuLocaleEmpty() {

        final String locale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForSku();
        final String country = QuickLaunchPreferenceHelper.getSettingCountryCodeForSku();
        Log.d("SettingHelper", "[isSkuLanguageEmpty] locale=" + locale + ", country=" + country);

        return TextUtils.isEmpty(locale) || TextUtils.isEmpty(country);
    }

    /**
     * Throws LocaleCodeNotSetException or CountryCodeNotSetException when a current setting is
     * empty. The locale is checked first, so when both are empty the locale exception is thrown.
     * Each getter runs twice, once for the log and once for the check.
     */
    private static void ensureLocaleAndCountryNotEmpty() {
        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] start");
        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] locale=" + getLanguageLocaleCode());
        if (TextUtils.isEmpty(getLanguageLocaleCode())) {
            throw new LocaleCodeNotSetException();
        }
        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] country=" + getCountryCode());
        if (TextUtils.isEmpty(getCountryCode())) {
            throw new CountryCodeNotSetException();
        }
        Log.d("SettingHelper", "[ensureLocaleAndCountryNotEmpty] end");
    }

    public static String getCountryCode() {
        return QuickLaunchPreferenceHelper.getSettingCountryCode();
    }

    public static String getLanguageLocaleCode() {
        return QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
    }

    /**
     * Both current codes must be set, or this throws. A snapshot with an empty field counts as
     * unchanged and returns false. Otherwise any difference returns true, e.g. country US against
     * a snapshot of CA.
     */
    public static boolean isLookLanguageChanged() {
        ensureLocaleAndCountryNotEmpty();
        if (isLookLocaleEmpty()) {
            return false;
        }

        final String currentLocale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
        final String previousLocale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForLook();

        final String currentCountry = QuickLaunchPreferenceHelper.getSettingCountryCode();
        final String previousCountry = QuickLaunchPreferenceHelper.getSettingCountryCodeForLook();

        return !Objects.equals(currentLocale, previousLocale) || !Objects.equals(currentCountry, previousCountry);
    }

    /**
     * Follows the same rules as isLookLanguageChanged, but compares against the SKU snapshot and
     * logs each step.
     */
    public static boolean isSkuLanguageChanged() {
        Log.d("SettingHelper", "[isSkuLanguageChanged] start");
        ensureLocaleAndCountryNotEmpty();
        Log.d("SettingHelper", "[isSkuLanguageChanged] checking isSkuLanguageEmpty");
        if (isSkuLocaleEmpty()) {
            Log.d("SettingHelper", "[isSkuLanguageChanged] empty setting");
            return false;
        }

        final String currentLocale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
        final String currentCountry = QuickLaunchPreferenceHelper.getSettingCountryCode();
        Log.d("SettingHelper", "[isSkuLanguageChanged] locale=" + currentLocale + ", country=" + currentCountry);

        final String previousLocale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForSku();
        final String previousCountry = QuickLaunchPreferenceHelper.getSettingCountryCodeForSku();
        Log.d("SettingHelper", "[isSkuLanguageChanged] localeForSku=" + previousLocale + ", countryForSku=" + previousCountry);

        final boolean result = !Objects.equals(currentLocale, previousLocale) || !Objects.equals(currentCountry, previousCountry);

        Log.d("SettingHelper", "[isSkuLanguageChanged] end. result=" + result);
        return result;
    }

    public static void setCountryCode(final String countryCode) {
        QuickLaunchPreferenceHelper.setSettingCountryCode(countryCode);
    }

    public static void setLanguageLocaleCode(final String languageLocaleCode) {
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCode(languageLocaleCode);
    }

    /**
     * countryName is the parameter name and the current country code is its value. An empty code
     * throws instead of sending an empty parameter.
     */
    public static void setupCountry(final HttpRequest request, final String countryName) {
        final String country = getCountryCode();
        if (TextUtils.isEmpty(country)) {
            throw new CountryCodeNotSetException();
        }
        request.addPara(countryName, country);
    }

    /**
     * languageName is the parameter name. An empty locale code throws LocaleCodeNotSetException
     * before anything is added.
     */
    public static void setupLanguage(final HttpRequest request, final String languageName) {
        final String language = getLanguageLocaleCode();
        if (TextUtils.isEmpty(language)) {
            throw new LocaleCodeNotSetException();
        }
        request.addPara(languageName, language);
    }

    /**
     * Copies the current values as they are, including empty ones, which then makes
     * isLookLocaleEmpty true.
     */
    public static void syncLookLanguageSetting() {
        final String locale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
        final String country = QuickLaunchPreferenceHelper.getSettingCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForLook(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForLook(country);
    }

    /**
     * Updates only the SKU snapshot, so a change still pending in the look snapshot keeps being
     * reported.
     */
    public static void syncSkuLanguageSetting() {
        final String locale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
        final String country = QuickLaunchPreferenceHelper.getSettingCountryCode();
        QuickLaunchPreferenceHelper.setSettingLanguageLocaleCodeForSku(locale);
        QuickLaunchPreferenceHelper.setSettingCountryCodeForSku(country);
    }
}
