// Stand-in for the GPUImage fork's live eye-contact (coloured lens) filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveEyeContactFilter {
    public static class LiveEyeContactMetadata {
    }
}
