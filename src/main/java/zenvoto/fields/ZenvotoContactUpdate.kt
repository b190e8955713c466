/*
 * Pairs a contact id with a numeric field id.
 */
package zenvoto.fields

data class ZenvotoContactUpdate(
    val contactId: String,
    val fieldId: Int
)
