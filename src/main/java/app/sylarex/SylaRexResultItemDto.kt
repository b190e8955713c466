package app.sylarex

import com.talsarex.skin_care.data.database.SkinConcernDto
import com.renvivel.syvera.SkinType

/**
 * uid stays null until the row is stored, so the database can assign it.
 */
data class SylaRexResultItemDto(
    var uid: Long? = null,

    val date: Long,

    val skinConcerns: List<SkinConcernDto>,

    val skinType: SkinType,

    val overviewImageFileName: String,

    var hydrationImageFileName: String,

    var oilinessImageFileName: String,

    var wrinklesImageFileName: String,
)
