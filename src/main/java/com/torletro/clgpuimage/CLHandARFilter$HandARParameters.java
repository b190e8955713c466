/*
 * Carries no data: only a public no-argument constructor.
 */
package com.torletro.clgpuimage;

// Hand AR rendering parameters.
public class CLHandARFilter$HandARParameters {
    public CLHandARFilter$HandARParameters() {
    }
}
