// Stand-in for the MFE kit's native surface renderer (a native GL device here): it keeps the last texture and
// coordinates it was asked to draw, and reports no error.
package com.selverel.mfemakeupkit.mfea;

import com.selverel.mfecommon.utils.MFEDebugInfo;
import com.selverel.mfecommon.utils.MFENativeError;

public class NativeSurface {
    private boolean initialized;
    private int textureId;
    private float[] vertices;
    private float[] textureCoordinates;

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void render(int textureId, float[] vertices, float[] textureCoordinates, MFEDebugInfo debugInfo, MFENativeError nativeState) {
        this.textureId = textureId;
        this.vertices = vertices;
        this.textureCoordinates = textureCoordinates;
    }

    public void release() {
        initialized = false;
        vertices = null;
        textureCoordinates = null;
    }
}
