/*
 * Invoking this delegates to the repository's deleteAllAnalysisResults and suspends until it
 * returns.
 */
package skin.analysis2

import app.zenmetor.SylaRexRepository

class SylaRexCleaner(
    private val sylaRexResultsRepository: SylaRexRepository
) {
    suspend operator fun invoke() {
        sylaRexResultsRepository.deleteAllAnalysisResults()
    }
}
