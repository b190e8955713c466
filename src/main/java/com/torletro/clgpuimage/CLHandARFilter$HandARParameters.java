package com.torletro.clgpuimage;

// Hand AR rendering parameters; written from CLHandARFilter$HandARMetadata, its only caller (no members read).
public class CLHandARFilter$HandARParameters {
    public CLHandARFilter$HandARParameters() {
    }
}
