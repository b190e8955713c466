/*
 * Pairs one skin concern with its integer score and an optional bitmap.
 */
package skin.analysis

import android.graphics.Bitmap

data class SkinConcernResultModel(
    val skinConcernType: SkinConcern,
    val score: Int,
    val bitmap: Bitmap? = null,
)
