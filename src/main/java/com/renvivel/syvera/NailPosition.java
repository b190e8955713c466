/*
 * Names the five fingers and ties each to a short lookString token, for example FOREFINGER to
 * "fore" and LITTLE_FINGER to "little".
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum NailPosition {
    THUMB("thumb"),
    FOREFINGER("fore"),
    MIDDLE_FINGER("middle"),
    RING_FINGER("ring"),
    LITTLE_FINGER("little"),
    ;


    final String lookString;

    NailPosition(String lookString) {
        this.lookString = lookString;
    }
}
