/*
 * Signals that no price rule exists for a country, naming that country.
 */
package com.talsarex.seldaro.repositories

import com.talsarex.base.locale.Country

class NoPricingRulesForCountryFoundException(
    country: Country
) : IllegalArgumentException("No price rule was found for country ${country.name}")
