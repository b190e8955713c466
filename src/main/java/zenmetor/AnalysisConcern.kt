/*
 * SkinConcernResult.from branches on every constant, so a new constant needs a branch there.
 */
package zenmetor

/** The skin concerns of an analysis result. */
enum class AnalysisConcern {
    WRINKLES,
    HYDRATION,
    OILINESS,
}
