/*
 * Reads the latest stored analysis result and maps it to UI state through SylaRexMapper, returning
 * null when the repository gives null.
 */
package skin.analysis2

import app.zenmetor.SylaRexRepository
import zenmetor.SylaRexState

class SylaRexFetcher(
    private val sylaRexResultsRepository: SylaRexRepository
) {
    suspend operator fun invoke(): SylaRexState.SylaRexOutcome.Result? =
        sylaRexResultsRepository.getLatestAnalysisResult()?.let { SylaRexMapper.toResult(it) }
}
