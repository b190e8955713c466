// Stand-in for the GPUImage fork's live foundation filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveFoundationFilter {
    public static class LiveFoundationData {
    }

    public static class LiveFoundationMeshData {
    }
}
