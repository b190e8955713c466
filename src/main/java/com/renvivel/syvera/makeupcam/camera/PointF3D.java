package com.renvivel.syvera.makeupcam.camera;

/**
 * A tracking point in 3D that the make-up engine reads (earrings); written from its callers, which
 * only hand it on.
 */
public final class PointF3D {
}
