/*
 * Copies the token string into a char array and hands it to the injected in-memory CharBuffer.
 */
package app.push2

import app.push4.CharBuffer
import javax.inject.Inject

class GjwtTokenSaver @Inject constructor(private val gjwtInMemoryStorage: CharBuffer) {
    fun saveGjwtToken(gjwtToken: String) = gjwtInMemoryStorage.setBuffer(gjwtToken.toCharArray())
}
