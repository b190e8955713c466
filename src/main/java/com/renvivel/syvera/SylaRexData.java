/*
 * Immutable pairing of a feature name with an integer score, stored as given with no range or null
 * checks and returned unchanged by the getters.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SylaRexData {
    private final String feature;
    private final int score;

    public SylaRexData(String feature2, int score2) {
        this.feature = feature2;
        this.score = score2;
    }

    public String getFeature() {
        return this.feature;
    }

    public int getScore() {
        return this.score;
    }
}
