// Stand-in for the GPUImage fork's live 3D eyebrow filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLive3DEyebrowFilter {
    public static class LiveEyebrow3DMetadata {
    }
}
