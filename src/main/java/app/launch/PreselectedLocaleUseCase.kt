/*
 * On the default dispatcher, loads the tenant's country list, finds the matching preselected
 * locale, and returns the countries with preselected-language ones first and then by name.
 */
package app.launch

import javax.inject.Inject

import app.coroutines.DispatcherHolder
import app.locale2.GetTenantSetupDataUseCase
import com.talsarex.base.locale.DisplayCountry
import kotlinx.coroutines.withContext

class PreselectedLocaleUseCase @Inject constructor(
    private val tenantSetupDataUseCase: GetTenantSetupDataUseCase,
    private val findPreselectedLocaleUseCase: LocaleMatcher,
    private val dispatchers: DispatcherHolder,
) {
    suspend fun preselectedLocales(): List<DisplayCountry> = withContext(dispatchers.defaultDispatcher) {
        val tenantData = tenantSetupDataUseCase.loadLocaleSetup()
        // The result, null included, is handed unchanged to CountryLanguageComparator.
        val preselectedLocale = findPreselectedLocaleUseCase.findMatchingLocale(tenantData)
        // The language comparator decides first; e.g. two countries that both offer the
        // preselected language fall to name order.
        tenantSetupDataUseCase.loadLocaleSetup().sortedWith(
            CountryNameComparator(CountryLanguageComparator(preselectedLocale)),
        )
    }
}
