// Stand-in for the GPUImage fork's rotation enum (GL renderer, a device here).
package com.torletro.clgpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
