/*
 * Carries no data: only a public no-argument constructor.
 */
package com.torletro.clgpuimage;

// One nail's rectangle.
public class CLHandARFilter$NailRect {
    public CLHandARFilter$NailRect() {
    }
}
