package app.push2

import app.push4.CharBuffer

class GjwtTokenSaver(private val gjwtInMemoryStorage: CharBuffer) {
    /**
     * Keeps the token as a char array in memory; nothing here writes it to preferences.
     */
    fun saveGjwtToken(gjwtToken: String) = gjwtInMemoryStorage.setBuffer(gjwtToken.toCharArray())
}
