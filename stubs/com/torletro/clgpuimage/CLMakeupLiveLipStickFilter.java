// Stand-in for the GPUImage fork's live lipstick filter (a GL renderer here): its blend modes, which callers name, and the per-face metadata that the engine fills.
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

    public static class LipstickData {
    }
}
