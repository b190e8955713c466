// Stand-in for the GPUImage fork's frame capture (a GL renderer here): a captured frame is its ARGB pixels and size.
package com.torletro.clgpuimage;

public final class CaptureFrames {
    private CaptureFrames() {
    }

    public static final class CapturedFrame {
        public final int[] pixels;
        public final int width;
        public final int height;

        public CapturedFrame(int[] pixels, int width, int height) {
            this.pixels = pixels;
            this.width = width;
            this.height = height;
        }
    }
}
