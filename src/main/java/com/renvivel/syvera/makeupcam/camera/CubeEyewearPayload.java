/*
 * Pairs a map of named texture bitmaps with a cube-eyewear info object. validate rejects the
 * payload if the map is empty or the info is null.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.CLMakeupLiveCubeEyewearFilter;
import com.renvivel.common.utility.MoreCollections;

import java.util.Map;

public final class CubeEyewearPayload implements Validatable {
    final CLMakeupLiveCubeEyewearFilter.EyewearInfo eyewearInfo;
    final Map<String, Bitmap> textureMap;

    public CubeEyewearPayload(Map<String, Bitmap> map, CLMakeupLiveCubeEyewearFilter.EyewearInfo eyewearInfo) {
        this.textureMap = map;
        this.eyewearInfo = eyewearInfo;
    }

    @Override // com.renvivel.syvera.makeupcam.camera.Validatable
    public void validate() {
        // The map is checked first, so when both parts are bad only "textureList is empty" is
        // reported.
        if (MoreCollections.isEmpty(this.textureMap)) {
            throw new IllegalArgumentException("textureList is empty");
        } else if (this.eyewearInfo == null) {
            throw new IllegalArgumentException("eyewearInfo is null");
        }
    }
}
