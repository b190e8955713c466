// Stand-in for the GPUImage fork's live lipstick filter (a GL renderer here): only its blend modes, which callers name.
package com.torletro.clgpuimage;

public class CLMakeupLiveLipStickFilter {
    public enum BlendMode {
        BRIGHT,
        THICK,
        GLOSS,
        HIGH_GLOSS,
        WET_PEARLIZED,
        METALLIC,
        HOLOGRAPHIC
    }
}
