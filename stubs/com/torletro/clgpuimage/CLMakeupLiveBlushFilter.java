// Stand-in for the GPUImage fork's live blush filter (a GL renderer here): only the per-face metadata type that the engine fills and hands on.
package com.torletro.clgpuimage;

public class CLMakeupLiveBlushFilter {
    public static class LiveBlushMakeupdata {
    }
}
