/*
 * Holds the settings for one earring object: position, radii, rotation, length, mass, damping, a
 * parent index and a validity flag, each field with a default.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
public final class EarringObjectSettings {
    float base_x = 0.0f;
    float base_y = 0.0f;
    float base_z = 0.0f;
    float damping = 0.0f;
    /**
     * Starts false, so a newly built object counts as invalid until it is filled in or copied
     * over.
     */
    public boolean is_valid = false;
    float length = 1.0f;
    float mass = 1.0f;
    /**
     * -1 is the default before any parent index is set.
     */
    int parent_index = -1;
    float radius_x = 0.0f;
    float radius_y = 0.0f;
    float radius_z = 0.0f;
    float rotation = 0.0f;

    /**
     * Overwrites all twelve fields with the argument's values. A null argument is ignored and
     * leaves this object unchanged.
     */
    public void Copy(EarringObjectSettings earringObjectSettings) {
        if (earringObjectSettings != null) {
            this.is_valid = earringObjectSettings.is_valid;
            this.mass = earringObjectSettings.mass;
            this.length = earringObjectSettings.length;
            this.radius_x = earringObjectSettings.radius_x;
            this.radius_y = earringObjectSettings.radius_y;
            this.radius_z = earringObjectSettings.radius_z;
            this.rotation = earringObjectSettings.rotation;
            this.damping = earringObjectSettings.damping;
            this.parent_index = earringObjectSettings.parent_index;
            this.base_x = earringObjectSettings.base_x;
            this.base_y = earringObjectSettings.base_y;
            this.base_z = earringObjectSettings.base_z;
        }
    }
}
