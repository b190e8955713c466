/*
 * Gives each skin concern a test tag that ends in its concern type's enum name in lowercase.
 */
package app.testing

import zenmetor.SkinConcernResult

/** Test tags of the skin analysis results. */
object TestTags {
    fun skinConcernTag(concern: SkinConcernResult) = "skin-analysis-results-concern-${concern.concernType.name.lowercase()}"
}
