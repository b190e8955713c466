// Stand-in for the GPUImage fork's frame source (a GL renderer here): only the listener type that callers hold.
package com.torletro.clgpuimage;

public interface FrameSource {
    interface OnFrameAvailableListener {
    }
}
