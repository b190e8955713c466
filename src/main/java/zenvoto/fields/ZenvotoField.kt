/*
 * Defines a closed set of singleton fields, each holding a fixed integer id. There is one
 * development field and one production field per listed country. fromCountry picks one of them,
 * and callers then read id from the result.
 */
package zenvoto.fields

import com.talsarex.base.locale.Country

/**
 * Because the class is sealed, the objects below are its only instances.
 */
sealed class ZenvotoField(val id: Int) {
    data object ZenvotoDevField: ZenvotoField(12656)

    data object ZenvotoProductionFieldAT: ZenvotoField(9196)
    data object ZenvotoProductionFieldBE: ZenvotoField(9830)
    data object ZenvotoProductionFieldCH: ZenvotoField(1144)
    data object ZenvotoProductionFieldCZ: ZenvotoField(5950)
    data object ZenvotoProductionFieldDE: ZenvotoField(1341)
    data object ZenvotoProductionFieldES: ZenvotoField(3713)
    data object ZenvotoProductionFieldFR: ZenvotoField(2710)
    data object ZenvotoProductionFieldIT: ZenvotoField(10115)
    data object ZenvotoProductionFieldNL: ZenvotoField(9503)
    data object ZenvotoProductionFieldPL: ZenvotoField(6412)
    data object ZenvotoProductionFieldSK: ZenvotoField(5996)

    companion object {
        /**
         * isDev takes priority over country: fromCountry(GERMANY, true) returns ZenvotoDevField
         * with id 12656, while fromCountry(GERMANY, false) returns ZenvotoProductionFieldDE with
         * id 1341.
         */
        fun fromCountry(country: Country, isDev: Boolean): ZenvotoField {
            if (isDev) {
                return ZenvotoDevField
            }
            // A Country without its own branch falls through to ZenvotoProductionFieldAT instead
            // of failing.
            return when(country) {
                Country.CZECH_REPUBLIC -> ZenvotoProductionFieldCZ
                Country.SWITZERLAND -> ZenvotoProductionFieldCH
                Country.GERMANY -> ZenvotoProductionFieldDE
                Country.FRANCE -> ZenvotoProductionFieldFR
                Country.SLOVAKIA -> ZenvotoProductionFieldSK
                Country.ITALY -> ZenvotoProductionFieldIT
                Country.POLAND -> ZenvotoProductionFieldPL
                Country.BELGIUM -> ZenvotoProductionFieldBE
                Country.NETHERLANDS -> ZenvotoProductionFieldNL
                Country.SPAIN  -> ZenvotoProductionFieldES
                else -> ZenvotoProductionFieldAT
            }
        }
    }
}
