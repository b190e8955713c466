/*
 * Describes an earring choice as a wearing-style id plus separate lists of patterns for the left
 * and right ear. Each Pattern names its product ids, a pattern id and a pierced position. validate
 * requires at least one pattern on either side.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class EarringsPayload implements Validatable {
    public final List<Pattern> patternsLeft;
    public final List<Pattern> patternsRight;
    public final String wearingStyleGuid;

    /**
     * ImmutableList.copyOf takes a snapshot, so later changes to the caller's lists do not show
     * here. A null list or a null element throws NullPointerException.
     */
    public EarringsPayload(String wearingStyleGuid, List<Pattern> patternsLeft, List<Pattern> patternsRight) {
        this.wearingStyleGuid = wearingStyleGuid;
        this.patternsLeft = ImmutableList.copyOf(patternsLeft);
        this.patternsRight = ImmutableList.copyOf(patternsRight);
    }

    @Override // com.renvivel.syvera.makeupcam.camera.Validatable
    public void validate() {
        // Fails only when both sides are empty: no left patterns and one right pattern still
        // passes.
        if (this.patternsLeft.isEmpty() && this.patternsRight.isEmpty()) {
            throw new IllegalArgumentException("no pattern can be used");
        }
    }

    /**
     * One pattern for one ear, tying SKU and item ids to a pattern id and a pierced position.
     */
    public static final class Pattern {
        public final String patternGuid;
        public final int piercedPosition;
        public final String skuGuid;
        public final String skuItemGuid;

        public Pattern(String skuGuid, String skuItemGuid, String patternGuid, int piercedPosition) {
            this.skuGuid = skuGuid;
            this.skuItemGuid = skuItemGuid;
            this.patternGuid = patternGuid;
            this.piercedPosition = piercedPosition;
        }
    }
}
