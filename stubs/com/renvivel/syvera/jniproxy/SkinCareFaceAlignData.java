// Stand-in for the skin engine's SWIG face-alignment holder (native engine, a device here): what the last analysis found.
package com.renvivel.syvera.jniproxy;

public class SkinCareFaceAlignData {
    public boolean faceFound;
}
