package app.seldaro.api

import com.selverel.mfemakeupkit.BuildConfig

/** The make-up kit version the beauty-mirror API serves rendering data for. */
class GetSelverelApiVersionUseCase {
    operator fun invoke(): ApiVersion = ApiVersion(BuildConfig.VERSION_NAME)

    data class ApiVersion(val version: String)
}
