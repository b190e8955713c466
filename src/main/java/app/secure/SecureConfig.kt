package app.secure

import com.talsarex.secure.JNIWrapper

/**
 * Each getter returns the result of one JNIWrapper call and caches nothing, so every call reaches
 * the wrapper again.
 */
class SecureConfig(private val jniWrapper: JNIWrapper) {

    fun getSecureValue1(): String {
        return jniWrapper.h()
    }
    fun getSecureValue2() : String {
        return jniWrapper.i()
    }
    fun getSecureValue3() : String {
        return jniWrapper.n()
    }
    fun getSecureValue4() : String {
        return jniWrapper.o()
    }
    fun getSecureValue5() : String {
        return jniWrapper.p()
    }
    fun getSecureValue6() : String {
        return jniWrapper.q()
    }
    fun getSecureValue7() : String {
        return jniWrapper.r()
    }
    fun getSecureValue8() : String {
        return jniWrapper.s()
    }

}
