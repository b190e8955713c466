/*
 * Room entity for one saved skin analysis result: its time, concerns, skin type and the file names
 * of its four images.
 */
package app.sylarex

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.talsarex.skin_care.data.database.SkinConcernDto
import com.renvivel.syvera.SkinType

/**
 * The converter covers every field of this entity, so skinConcerns becomes one JSON text column. A
 * null uid lets Room assign the id on insert.
 */
@Entity(tableName = "SKIN_ANALYSIS_RESULT_ITEMS")
@TypeConverters(SkinConcernListConverter::class)
data class SylaRexResultItemDto(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id")
    var uid: Long? = null,

    val date: Long,

    val skinConcerns: List<SkinConcernDto>,

    val skinType: SkinType,

    val overviewImageFileName: String,

    var hydrationImageFileName: String,

    var oilinessImageFileName: String,

    var wrinklesImageFileName: String,
)
