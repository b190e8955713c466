/*
 * Mutable holder the engine writes into; the flag starts false, so a check that never sets it
 * reads as invalid.
 */
package com.renvivel.syvera.makeupcam.camera;

/**
 * The make-up engine's face-pose check before it estimates the pupil distance; it fills the fields.
 */
public final class TrafficLightCheckResult {
    public boolean m_is_check_result_valid;
}
