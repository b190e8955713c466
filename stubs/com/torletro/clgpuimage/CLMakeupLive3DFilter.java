// Stand-in for the GPUImage fork's live 3D-object filter (a GL renderer here): only the eyewear types that callers hold and the per-face metadata that the engine fills.
package com.torletro.clgpuimage;

public class CLMakeupLive3DFilter {
    public static class EyewearSetting {
    }

    public static class EyewearGlassInfo {
    }

    public static class LiveObject3DMetadata {
    }

    public static class LiveEarringMetadata {
    }
}
