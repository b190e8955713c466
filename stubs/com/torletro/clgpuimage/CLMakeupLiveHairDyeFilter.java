// Stand-in for the GPUImage fork's live hair-dye filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveHairDyeFilter {
    public static class HairDyeData {
    }
}
