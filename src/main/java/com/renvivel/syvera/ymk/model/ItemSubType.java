/*
 * Two constants, CONTOUR and HIGHLIGHT; code that switches on them must cover both.
 */
package com.renvivel.syvera.ymk.model;

/**
 * The parts of a face-contour item.
 */
public enum ItemSubType {
    CONTOUR,
    HIGHLIGHT
}
