package com.torletro.clgpuimage;

// One nail's rectangle; written from CLHandARFilter$HandARMetadata, its only caller (no members read).
public class CLHandARFilter$NailRect {
    public CLHandARFilter$NailRect() {
    }
}
