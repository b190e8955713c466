/*
 * Returns whatever the repository's hasSavedAnalysisResult gives, unchanged, when invoked.
 */
package skin.analysis2

import app.zenmetor.SylaRexRepository

class SylaRexLoader(
    private val sylaRexResultsRepository: SylaRexRepository
) {
    suspend operator fun invoke() = sylaRexResultsRepository.hasSavedAnalysisResult()
}
