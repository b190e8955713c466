/*
 * Decodes an integer skin type code into this enum.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum SkinType {
    UNKNOWN,
    NORMAL,
    DRY,
    OILY,
    COMBINATION,
    NORMAL_AND_SENSITIVE,
    DRY_AND_SENSITIVE,
    OILY_AND_SENSITIVE,
    COMBINATION_AND_SENSITIVE;

    /**
     * Codes 1 to 8 follow declaration order, so for 0 to 8 the result has that ordinal; 0,
     * negatives and anything above 8 give UNKNOWN, and reordering the constants would break this
     * match.
     */
    public static SkinType fromValue(int val) {
        switch (val) {
            case 1:
                return NORMAL;
            case 2:
                return DRY;
            case 3:
                return OILY;
            case 4:
                return COMBINATION;
            case 5:
                return NORMAL_AND_SENSITIVE;
            case 6:
                return DRY_AND_SENSITIVE;
            case 7:
                return OILY_AND_SENSITIVE;
            case 8:
                return COMBINATION_AND_SENSITIVE;
            default:
                return UNKNOWN;
        }
    }
}
