// Stand-in for the GPUImage fork's live cube-eyewear filter (a GL renderer here): only the info type that callers hold and the per-face metadata that the engine fills.
package com.torletro.clgpuimage;

public class CLMakeupLiveCubeEyewearFilter {
    public static class EyewearInfo {
    }

    public static class LiveCubeEyewearMetaData {
    }
}
