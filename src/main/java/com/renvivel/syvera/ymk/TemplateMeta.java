package com.renvivel.syvera.ymk;

/**
 * Version strings for content shipped inside the library.
 */
public final class TemplateMeta {

    /**
     * The version of builtin template.
     */
    public static final String BUILT_IN_TEMPLATE_VERSION = "55.0";

    /**
     * The version of builtin content package.
     */
    public static final String BUILT_IN_CONTENT_VERSION = "4.0.0";
}
