package com.talsarex.secure

import javax.inject.Inject

/**
 * A wrapper class for accessing native values via JNI.
 * The native library 'abc' is loaded statically.
 */
class JNIWrapper @Inject constructor() {

    // Native methods for single keys
    private external fun c(): String
    private external fun d(): String
    private external fun e(): String
    private external fun f(): String
    private external fun j(): String
    private external fun k(): String
    private external fun l(): String
    private external fun m(): String

    // Native methods for key arrays
    private external fun ll(): Array<String>
    private external fun mm(): Array<String>
    private external fun nn(): Array<String>

    // Properties for single keys
    val primaryKey: String = c()
    /**
     * Properties are filled in declaration order during construction; if the library did not load,
     * the first call throws UnsatisfiedLinkError.
     */
    val secondaryKey: String = d()
    val tertiaryKey: String = e()
    val quaternaryKey: String = f()
    val fifthKey: String = j()
    val sixthKey: String = k()
    val seventhKey: String = l()
    val eighthKey: String = m()

    // Properties for key arrays
    val primaryKeys: Array<String> = ll()
    val secondaryKeys: Array<String> = mm()
    val tertiaryKeys: Array<String> = nn()


    companion object {
        // Load the native library statically
        init {
            try {
                // Runs before any JNIWrapper is constructed, so the external functions are bound
                // before the property initializers call them.
                System.loadLibrary("abc") // Load libabc.so
            } catch (e: UnsatisfiedLinkError) {
                // Ignored; the native calls fail later if the library is missing.
            }
        }
    }
}
