// Stand-in for the GPUImage fork's live face-distortion filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveFaceDistortionFilter {
    public static class LiveFaceDistortionMetadata {
    }
}
