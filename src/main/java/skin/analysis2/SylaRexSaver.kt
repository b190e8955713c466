package skin.analysis2

import app.zenmetor.SylaRexRepository
import skin.analysis2.SylaRexConverter.toDomainResult
import zenmetor.SylaRexState

class SylaRexSaver(
    private val sylaRexResultsRepository: SylaRexRepository
) {
    /**
     * Converts to the storage model first, so a conversion failure means nothing is stored.
     */
    suspend operator fun invoke(result: SylaRexState.SylaRexOutcome.Result) = run {
        val domain = result.toDomainResult()
        sylaRexResultsRepository.storeAnalysisResult(domain)
    }
}
