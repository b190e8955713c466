/*
 * Holds a required hardwareId plus optional encryptedHardwareId, salt and iv strings, which
 * default to null and are read only through getters.
 */
package app.hardwareid

data class HardwareIdentification(
        private val hardwareId: String,
        private val encryptedHardwareId: String? = null,
        private val salt: String? = null,
        private val iv: String? = null
){

    fun getHardwareId(): String = hardwareId

    fun getEncryptedHardwareId(): String? = encryptedHardwareId

    fun getSalt(): String? = salt

    fun getIv(): String? = iv
}
