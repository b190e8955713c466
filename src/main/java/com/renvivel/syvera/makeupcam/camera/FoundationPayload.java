/*
 * Mutable holder filled field by field; an intensity still at its initial value was never written.
 */
package com.renvivel.syvera.makeupcam.camera;

/**
 * The foundation (SKIN_TONER) settings beside its colour; -1000 means unset.
 */
public final class FoundationPayload {
    public int glowIntensity = -1000;
    public int smoothIntensity = -1000;
}
