package com.renvivel.syvera.makeupcam.camera;

/**
 * The pupil distance the make-up engine estimates; it fills the object, which the camera hands to
 * its PupilAnalysisCallback.
 */
public final class EstimatedPDInfo {
}
