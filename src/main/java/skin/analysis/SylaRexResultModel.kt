/*
 * Groups an optional main bitmap, optional concern results and a required skin type.
 */
package skin.analysis

import android.graphics.Bitmap

data class SylaRexResultModel(
    val main: Bitmap?,
    val concerns: List<SkinConcernResultModel>?,
    val skinTypeModel: SkinTypeModel,
)
