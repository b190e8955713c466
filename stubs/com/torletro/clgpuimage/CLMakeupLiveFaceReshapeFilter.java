// Stand-in for the GPUImage fork's live face-reshape filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveFaceReshapeFilter {
    public static class LiveFaceReshapeMetadata {
    }
}
