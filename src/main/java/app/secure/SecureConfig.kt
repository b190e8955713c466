/*
 * Exposes eight string values from an injected JNIWrapper through numbered getters. Each getter
 * reads one JNIWrapper property on every call and keeps no copy.
 */
package app.secure

import com.talsarex.secure.JNIWrapper
import javax.inject.Inject

/**
 * The wrapper arrives by constructor injection, so callers obtain SecureConfig from the dependency
 * graph rather than constructing it themselves.
 */
class SecureConfig @Inject constructor(private val jniWrapper: JNIWrapper) {

    fun getSecureValue1(): String {
        return jniWrapper.primaryKey
    }
    fun getSecureValue2() : String {
        return jniWrapper.secondaryKey
    }
    fun getSecureValue3() : String {
        return jniWrapper.tertiaryKey
    }
    fun getSecureValue4() : String {
        return jniWrapper.quaternaryKey
    }
    fun getSecureValue5() : String {
        return jniWrapper.fifthKey
    }
    fun getSecureValue6() : String {
        return jniWrapper.sixthKey
    }
    fun getSecureValue7() : String {
        return jniWrapper.seventhKey
    }
    fun getSecureValue8() : String {
        return jniWrapper.eighthKey
    }

}
