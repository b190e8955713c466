package com.renvivel.syvera.ymk.model;

/**
 * The parts of a face-contour item (written from its callers: the kinds they name).
 */
public enum ItemSubType {
    CONTOUR,
    HIGHLIGHT
}
