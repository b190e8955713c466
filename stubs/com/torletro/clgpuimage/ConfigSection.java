// Stand-in for the GPUImage fork's renderer config section (GL renderer, a device here).
package com.torletro.clgpuimage;

public final class ConfigSection {
    public final int value;

    public ConfigSection(int value) {
        this.value = value;
    }
}
