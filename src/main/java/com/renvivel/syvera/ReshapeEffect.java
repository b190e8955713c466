/*
 * Ties each reshape option to the BeautyMode that backs it and checks intensity values against
 * that mode. checkAndGetValidIntensity picks the validator from the mode: cheekbone and jaw use
 * ValueChecker.checkIntensity, and every other option uses checkShapeIntensity. getValidIntensity
 * runs the same check but returns 0 on any failure.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.ValueChecker;
import com.renvivel.syvera.ymk.model.BeautyMode;

@Keep
@KeepPublicClassMembers
public enum ReshapeEffect {
    FACE_SHAPE_OVERALL(BeautyMode.FACE_RESHAPE),
    FACE_SHAPE_LEFT(BeautyMode.FACE_RESHAPE_LEFT),
    FACE_SHAPE_RIGHT(BeautyMode.FACE_RESHAPE_RIGHT),
    FACE_WIDTH(BeautyMode.FACE_WIDTH),
    JAW(BeautyMode.FACE_JAW),
    CHEEKBONE(BeautyMode.FACE_CHEEKBONE),
    CHIN_LENGTH(BeautyMode.CHIN_LENGTH),
    CHIN_SHAPE_OVERALL(BeautyMode.CHIN_RESHAPE),
    CHIN_SHAPE_LEFT(BeautyMode.CHIN_RESHAPE_LEFT),
    CHIN_SHAPE_RIGHT(BeautyMode.CHIN_RESHAPE_RIGHT),
    NOSE_SIZE(BeautyMode.NOSE_SIZE),
    /**
     * Some constants are backed by a differently named mode, such as NOSE_LIFT by NOSE_LENGTH and
     * EYE_ANGLE by EYE_SLANT, so trace usages by the BeautyMode as well as the constant.
     */
    NOSE_LIFT(BeautyMode.NOSE_LENGTH),
    NOSE_BRIDGE(BeautyMode.NOSE_BRIDGE),
    NOSE_TIP(BeautyMode.NOSE_TIP),
    NOSE_WING(BeautyMode.NOSE_WING),
    NOSE_WIDTH(BeautyMode.NOSE_WIDTH),
    LIP_SIZE(BeautyMode.LIP_SIZE),
    LIP_WIDTH(BeautyMode.LIP_WIDTH),
    LIP_HEIGHT_OVERALL(BeautyMode.LIP_HEIGHT),
    LIP_HEIGHT_UPPER(BeautyMode.LIP_HEIGHT_UPPER),
    LIP_HEIGHT_LOWER(BeautyMode.LIP_HEIGHT_LOWER),
    LIP_PEAK(BeautyMode.LIP_PEAK),
    EYE_SIZE_OVERALL(BeautyMode.EYE_SIZE),
    EYE_SIZE_LEFT(BeautyMode.EYE_SIZE_LEFT),
    EYE_SIZE_RIGHT(BeautyMode.EYE_SIZE_RIGHT),
    EYE_WIDTH(BeautyMode.EYE_WIDTH),
    EYE_HEIGHT(BeautyMode.EYE_HEIGHT),
    EYE_DISTANCE(BeautyMode.EYE_DISTANCE),
    EYE_ANGLE(BeautyMode.EYE_SLANT);
    
    /**
     * Package-private so classes in this package can read the mapped mode; it is set once per
     * constant and drives the validator choice below.
     */
    final BeautyMode beautyMode;

    ReshapeEffect(BeautyMode beautyMode2) {
        this.beautyMode = beautyMode2;
    }

    public int checkAndGetValidIntensity(int value, String name) {
        BeautyMode beautyMode2 = this.beautyMode;
        // Compares the mode, not the constant, so JAW and CHEEKBONE are the only options checked
        // with checkIntensity.
        if (beautyMode2 == BeautyMode.FACE_CHEEKBONE || beautyMode2 == BeautyMode.FACE_JAW) {
            return ValueChecker.checkIntensity(value, name);
        }
        return ValueChecker.checkShapeIntensity(value, name);
    }

    public int getValidIntensity(int intensity) {
        try {
            return checkAndGetValidIntensity(intensity, "intensity");
        } catch (Throwable th) {
            return 0;
        }
    }
}
