/*
 * Converts each SkinTypeModel value to the library SkinType of the same name, including the four
 * sensitive variants.
 */
package skin.analysis

import com.renvivel.syvera.SkinType

internal fun SkinTypeModel.toSkinType(): SkinType {
    // With no else branch, this when must cover every SkinTypeModel case, so any new value needs
    // mapping here.
    return when (this) {
        SkinTypeModel.UNKNOWN -> SkinType.UNKNOWN
        SkinTypeModel.NORMAL -> SkinType.NORMAL
        SkinTypeModel.DRY -> SkinType.DRY
        SkinTypeModel.OILY -> SkinType.OILY
        SkinTypeModel.COMBINATION -> SkinType.COMBINATION
        SkinTypeModel.NORMAL_AND_SENSITIVE -> SkinType.NORMAL_AND_SENSITIVE
        SkinTypeModel.DRY_AND_SENSITIVE -> SkinType.DRY_AND_SENSITIVE
        SkinTypeModel.OILY_AND_SENSITIVE -> SkinType.OILY_AND_SENSITIVE
        SkinTypeModel.COMBINATION_AND_SENSITIVE -> SkinType.COMBINATION_AND_SENSITIVE
    }
}
