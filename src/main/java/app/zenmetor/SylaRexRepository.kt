/*
 * Stores and reads skin analysis results. Loading and deleting go to single-purpose helpers, while
 * the existence check queries the DAO directly. Storing first deletes every saved result and then
 * saves the new one, on the default dispatcher.
 */
package app.zenmetor

import app.coroutines.DispatcherHolder
import app.sylarex.SylaRexDao
import kotlinx.coroutines.withContext
import skin.analysis.SylaRexResultModel
import sylarex.SylaRexCleaner
import sylarex.SylaRexLoader
import sylarex.SylaRexRecorder

class SylaRexRepository(
    private val dispatchers: DispatcherHolder,
    private val sylaRexResultDao: SylaRexDao,
    private val getLatestAnalysisResultFromDbUseCase: SylaRexLoader,
    private val storeAnalysisResultInDbUseCase: SylaRexRecorder,
    private val deleteAllAnalysisResultsFromDbUseCase: SylaRexCleaner
) {
    suspend fun getLatestAnalysisResult(): SylaRexResultModel? = getLatestAnalysisResultFromDbUseCase.loadResultWithImages()

    /**
     * True when the DAO returns at least one row, and false for an empty list.
     */
    suspend fun hasSavedAnalysisResult(): Boolean =
        sylaRexResultDao.getAll().firstOrNull() != null

    suspend fun deleteAllAnalysisResults() = deleteAllAnalysisResultsFromDbUseCase.deleteAllAnalysisResults()

    /**
     * The delete must run before the save, or the new result would be removed too. Only this
     * method switches to the default dispatcher; the others run in the caller's context.
     */
    suspend fun storeAnalysisResult(sylaRexResult: SylaRexResultModel) = withContext(dispatchers.getDefaultDispatcher()) {
        deleteAllAnalysisResults()
        storeAnalysisResultInDbUseCase.saveResult(sylaRexResult)
    }
}
