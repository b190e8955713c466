/*
 * Enumerates eleven feature areas by name; the constants carry no data and no methods.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum Functionality {
    MAKEUP,
    HAIR_COLOR,
    SKIN_CARE,
    SHADE_FINDER,
    FUN_STICKER,
    RESHAPE,
    EYEWEAR,
    EYEWEAR_3D,
    FACE_ATTRIBUTE,
    EARRINGS,
    NAIL,
}
