/*
 * Loads the first stored skin-analysis result and its four face images, returning a model whose
 * concerns each carry their bitmap. loadResultWithImages reads the DAO, loads the images
 * concurrently, converts the stored concerns through mapConcerns and matchConcern, then attaches
 * the images. It returns null when there is no result row or any image fails to load.
 */
package sylarex

import android.graphics.Bitmap
import app.telvovan.FileLoader
import app.sylarex.SylaRexDao
import app.sylarex.SylaRexResultItemDto as SylaRexResultItem
import com.talsarex.skin_care.data.database.SkinConcernDto
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import skin.analysis.SylaRexResultModel
import skin.analysis.SkinConcern
import skin.analysis.SkinConcernResultModel
import skin.analysis.SkinTypeModel

class SylaRexLoader(
    private val resultDao: SylaRexDao,
    private val loadFaceImageFromDiskUseCase: FileLoader
) {
    suspend fun loadResultWithImages(): SylaRexResultModel? = coroutineScope {
        // Only the first row is used, and an empty table gives null.
        val resultItem = resultDao.getAll().firstOrNull()
            ?: return@coroutineScope null

        val overviewDeferred = async { loadFaceImageFromDiskUseCase.loadBitmap(resultItem.overviewImageFileName) }
        val hydrationDeferred = async { loadFaceImageFromDiskUseCase.loadBitmap(resultItem.hydrationImageFileName) }
        val oilinessDeferred = async { loadFaceImageFromDiskUseCase.loadBitmap(resultItem.oilinessImageFileName) }
        val wrinklesDeferred = async { loadFaceImageFromDiskUseCase.loadBitmap(resultItem.wrinklesImageFileName) }

        // The argument order fixes the indices: 0 overview, 1 oiliness, 2 hydration, 3 wrinkles. A
        // null would shorten the list, so these indices are only reliable after the size check
        // below.
        val images = awaitAll(
            overviewDeferred,
            oilinessDeferred,
            hydrationDeferred,
            wrinklesDeferred
        ).filterNotNull()

        // Only continue when every image could be loaded
        if (images.size != 4) return@coroutineScope null

        val result = resultItem.mapConcerns()
        // This deferred has already completed, and the size check guarantees its bitmap is
        // non-null.
        val overviewBitmap: Bitmap = overviewDeferred.await()!!
        val concerns = result.concerns?.map { concern ->
            when (concern.skinConcernType) {
                SkinConcern.OILINESS -> concern.copy(bitmap = images[1])
                SkinConcern.HYDRATION -> concern.copy(bitmap = images[2])
                SkinConcern.WRINKLES -> concern.copy(bitmap = images[3])
            }
        }

        result.copy(main = overviewBitmap, concerns = concerns)
    }

    private suspend fun SylaRexResultItem.mapConcerns(): SylaRexResultModel {
        // Concern DTOs whose key matches no SkinConcern value are dropped.
        val concerns = skinConcerns.mapNotNull { concernDto -> concernDto.matchConcern() }
        return SylaRexResultModel(
            main = null,
            concerns = concerns,
            skinTypeModel = SkinTypeModel.fromValue(skinType)
        )
    }

    private suspend fun SkinConcernDto.matchConcern(): SkinConcernResultModel? {
        // The first enum constant whose value equals the key wins, and the score is passed through
        // unchanged.
        return SkinConcern.values()
            .firstOrNull { concern -> concern.value == skinConcernKey }
            ?.let { concern ->
                SkinConcernResultModel(concern, score)
            }
    }
}
