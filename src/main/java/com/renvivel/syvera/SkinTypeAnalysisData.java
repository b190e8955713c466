/*
 * Immutable pairing of a feature name with the SkinType found for it; the constructor stores both
 * as given, with no null checks, and the getters return them unchanged.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SkinTypeAnalysisData {
    private final String feature;
    private final SkinType skinType;

    public SkinTypeAnalysisData(String feature2, SkinType skinType2) {
        this.feature = feature2;
        this.skinType = skinType2;
    }

    public String getFeature() {
        return this.feature;
    }

    public SkinType getSkinType() {
        return this.skinType;
    }
}
