/*
 * Holds one color in CIE L*a*b* form as three floats. The constructor accepts only L* in [0, 100]
 * and a* and b* in [-128, 128].
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;
import com.google.common.base.Preconditions;

@KeepClassMembers
public final class ColorLab32f {
    public final float l;
    public final float a;
    public final float b;

    public ColorLab32f(float l, float a, float b) {
        // The bounds are inclusive: L* = 100 is accepted, while 100.5 throws
        // IllegalArgumentException with the message "L* > 100". Each bound is checked in turn, so
        // only the first failing one is reported.
        Preconditions.checkArgument(!(l < 0.0f), "L* < 0");
        Preconditions.checkArgument(!(l > 100.0f), "L* > 100");
        Preconditions.checkArgument(!(a < -128.0f), "a* < -128");
        Preconditions.checkArgument(!(a > 128.0f), "a* > 128");
        Preconditions.checkArgument(!(b < -128.0f), "b* < -128");
        Preconditions.checkArgument(!(b > 128.0f), "b* > 128");
        this.l = l;
        this.a = a;
        this.b = b;
    }
}
