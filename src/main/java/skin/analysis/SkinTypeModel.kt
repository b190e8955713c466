/*
 * Converts the SDK's SkinType by constant name, so the constants here must keep the SDK's exact
 * names.
 */
package skin.analysis

import com.renvivel.syvera.SkinType

/** The skin type of a stored or shown result; one constant per SDK SkinType. */
enum class SkinTypeModel {
    UNKNOWN,
    NORMAL,
    DRY,
    OILY,
    COMBINATION,
    NORMAL_AND_SENSITIVE,
    DRY_AND_SENSITIVE,
    OILY_AND_SENSITIVE,
    COMBINATION_AND_SENSITIVE;

    companion object {
        /**
         * valueOf throws IllegalArgumentException for an SDK name that has no constant here.
         */
        fun fromValue(skinType: SkinType): SkinTypeModel = valueOf(skinType.name)
    }
}
