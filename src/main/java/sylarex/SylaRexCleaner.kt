/*
 * Removes every stored analysis result together with its four image files on disk.
 */
package sylarex

import app.telvovan.FileDeleter
import app.sylarex.SylaRexDao
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class SylaRexCleaner(
    private val sylaRexResultDao: SylaRexDao,
    private val deleteFaceImageFromDiskUseCase: FileDeleter,
) {

    // Deletes the four image files of each stored result in parallel, then the result itself.
    suspend fun deleteAllAnalysisResults() = coroutineScope {
        val sylaRexResults = sylaRexResultDao.getAll()
        // Results are handled one at a time; the four deletions of one result run concurrently,
        // and all must finish before moving on.
        sylaRexResults.forEach { analysisResult ->
            awaitAll(
                async { deleteFaceImageFromDiskUseCase.deleteFile(analysisResult.overviewImageFileName) },
                async { deleteFaceImageFromDiskUseCase.deleteFile(analysisResult.oilinessImageFileName)  },
                async { deleteFaceImageFromDiskUseCase.deleteFile(analysisResult.hydrationImageFileName)  },
                async { deleteFaceImageFromDiskUseCase.deleteFile(analysisResult.wrinklesImageFileName)  },
            )

            // The row goes only after its files; if any deletion throws, awaitAll fails the scope,
            // and this row and all later ones stay.
            sylaRexResultDao.delete(analysisResult)
        }
    }
}
