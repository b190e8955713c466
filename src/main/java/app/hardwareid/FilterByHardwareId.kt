/*
 * Builds a query filter that matches one hardware ID, pairing the selection text with its single
 * bound argument.
 */
package app.hardwareid

import app.database.SqlSpecification as QueryFilter

data class FilterByHardwareId(
        private val arg: String,
        private val selection: String = "hardware_id=?"
) : QueryFilter() {

    override fun getSelectionArgs(): Array<String>? = arrayOf(arg)

    override fun getSelection(): String? = selection

}
