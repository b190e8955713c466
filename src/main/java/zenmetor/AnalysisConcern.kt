package zenmetor

/** The skin concerns of an analysis result (written from its callers). */
enum class AnalysisConcern {
    WRINKLES,
    HYDRATION,
    OILINESS,
}
