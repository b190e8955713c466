package app.testing

import zenmetor.ReleaseRunnables

/** Test tags of the skin analysis results. */
object TestTags {
    fun skinConcernTag(concern: ReleaseRunnables) = "skin-analysis-results-concern-${concern.concernType.name.lowercase()}"
}
