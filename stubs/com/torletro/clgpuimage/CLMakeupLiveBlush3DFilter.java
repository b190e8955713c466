// Stand-in for the GPUImage fork's live 3D blush filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveBlush3DFilter {
    public static class LiveBlush3DMetadata {
    }
}
