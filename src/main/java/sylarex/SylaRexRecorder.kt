/*
 * Saves a skin analysis result by writing its overview image and its hydration, oiliness and
 * wrinkles concern images to disk, then inserting a database record that holds their file names.
 * buildResult creates the record first so the file names exist before the four saves run
 * concurrently. The insert runs only after every save has completed.
 */
package sylarex

import android.graphics.Bitmap
import com.talsarex.skin_care.data.database.SkinConcernDto
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.sylarex.SylaRexDao
import app.sylarex.SylaRexResultItemDto as SylaRexResultItem
import app.prefs.Clock
import app.telvovan.FileSaver
import skin.analysis.SylaRexResultModel
import skin.analysis.SkinConcern
import skin.analysis.SkinConcernResultModel
import skin.analysis.toSkinType
import vk.FaceImageFileNameGenerator

class SylaRexRecorder(
    private val sylaRexResultDao: SylaRexDao,
    private val storeFaceImageOnDiskUseCase: FileSaver,
    private val systemTimeWrapper: Clock,
    private val faceImageFileNameGenerator: FaceImageFileNameGenerator
) {

    /**
     * Returns null when an image is missing, and otherwise the result of the DAO insert.
     */
    suspend fun saveResult(result: SylaRexResultModel): Unit? {
        return coroutineScope {

            val mainImage: Bitmap? = result.main
            // firstOrNull keeps only the first bitmap when a concern type appears more than once;
            // a null concerns list also gives null.
            val hydrationImage: Bitmap? = result.concerns
                ?.firstOrNull { it.skinConcernType == SkinConcern.HYDRATION }
                ?.bitmap

            val oilinessImage: Bitmap? = result.concerns
                ?.firstOrNull { it.skinConcernType == SkinConcern.OILINESS }
                ?.bitmap

            val wrinklesImage: Bitmap? = result.concerns
                ?.firstOrNull { it.skinConcernType == SkinConcern.WRINKLES }
                ?.bitmap


            // All four images are required; nothing is stored otherwise.
            if (mainImage == null || hydrationImage == null || oilinessImage == null || wrinklesImage == null) {
                return@coroutineScope null
            }


            // The saves below write to the file names held in this record, so it must be built
            // before they start.
            val sylaRexResultEntity = buildResult(result)

            val saveImagesJobs = arrayOf(
                async { storeFaceImageOnDiskUseCase.saveBitmap(mainImage, sylaRexResultEntity.overviewImageFileName) },
                async { storeFaceImageOnDiskUseCase.saveBitmap(hydrationImage, sylaRexResultEntity.hydrationImageFileName) },
                async { storeFaceImageOnDiskUseCase.saveBitmap(oilinessImage, sylaRexResultEntity.oilinessImageFileName) },
                async { storeFaceImageOnDiskUseCase.saveBitmap(wrinklesImage, sylaRexResultEntity.wrinklesImageFileName) }
            )


            // If any save throws, awaitAll rethrows and coroutineScope cancels the other saves, so
            // the insert is skipped.
            awaitAll(*saveImagesJobs)

            sylaRexResultDao.insert(sylaRexResultEntity)
        }
    }

    private fun buildResult(
        result: SylaRexResultModel
    ): SylaRexResultItem {

        // The clock is read once and becomes the record's date.
        val now: Long = systemTimeWrapper.now()

        // Every concern in the model is stored, including types without an image; a null list
        // becomes an empty one.
        val concernsEntities = result.concerns?.map { skinConcernResultModel ->
            skinConcernResultModel.toConcernDto()
        } ?: emptyList()

        return SylaRexResultItem(
            date = now,
            skinConcerns = concernsEntities,
            skinType = result.skinTypeModel.toSkinType(),
            overviewImageFileName = faceImageFileNameGenerator.nextFileName(),
            hydrationImageFileName = faceImageFileNameGenerator.nextFileName(),
            oilinessImageFileName = faceImageFileNameGenerator.nextFileName(),
            wrinklesImageFileName = faceImageFileNameGenerator.nextFileName()
        )

    }

    /**
     * Stores the concern type's value as its key, together with the score.
     */
    private fun SkinConcernResultModel.toConcernDto() = SkinConcernDto(
        skinConcernKey = skinConcernType.value,
        score = score
    )
}
