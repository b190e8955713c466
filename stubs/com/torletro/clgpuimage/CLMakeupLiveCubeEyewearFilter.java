// Stand-in for the GPUImage fork's live cube-eyewear filter (a GL renderer here): only the info type that callers hold.
package com.torletro.clgpuimage;

public class CLMakeupLiveCubeEyewearFilter {
    public static class EyewearInfo {
    }
}
