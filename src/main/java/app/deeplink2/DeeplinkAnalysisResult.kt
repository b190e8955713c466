package app.deeplink2

/**
 * Outcome of DeeplinkValidator: keep the link for the web, or drop it as not this tenant's.
 */
enum class DeeplinkAnalysisResult { SHOULD_BE_STORED, INVALID }
