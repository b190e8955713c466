// Stand-in for the GPUImage fork's base shader filter (a GL renderer here): a filter that draws its input as it is.
package com.torletro.clgpuimage;

public class LiveSmoothShaderCode {
    public LiveSmoothShaderCode() {
    }
}
