// Stand-in for the GPUImage fork's live 3D-object filter (a GL renderer here): only the eyewear types that callers hold.
package com.torletro.clgpuimage;

public class CLMakeupLive3DFilter {
    public static class EyewearSetting {
    }

    public static class EyewearGlassInfo {
    }
}
