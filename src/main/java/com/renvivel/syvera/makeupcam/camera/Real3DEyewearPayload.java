/*
 * Carries a 3D eyewear setting and its glass info for the live 3D filter. validate throws
 * IllegalArgumentException when either is null, checking the setting first so that its message
 * wins when both are missing.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.torletro.clgpuimage.CLMakeupLive3DFilter;

public final class Real3DEyewearPayload implements Validatable {
    final CLMakeupLive3DFilter.EyewearSetting eyewearSetting;
    final CLMakeupLive3DFilter.EyewearGlassInfo eyewearGlassInfo;

    public Real3DEyewearPayload(final CLMakeupLive3DFilter.EyewearSetting eyewearSetting, final CLMakeupLive3DFilter.EyewearGlassInfo eyewearGlassInfo) {
        this.eyewearSetting = eyewearSetting;
        this.eyewearGlassInfo = eyewearGlassInfo;
    }

    @Override
    public void validate() {
        if (eyewearSetting == null) {
            throw new IllegalArgumentException("eyewearSetting is null");
        }

        if (eyewearGlassInfo == null) {
            throw new IllegalArgumentException("eyewearGlassInfo is null");
        }
    }
}
