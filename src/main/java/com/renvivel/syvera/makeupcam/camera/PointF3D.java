package com.renvivel.syvera.makeupcam.camera;

/**
 * A tracking point in 3D that the make-up engine reads (earrings).
 */
public final class PointF3D {
}
