/*
 * Builds an HTTP Basic Authorization header value from user name and password joined by a colon,
 * UTF-8 encoded as single-line Base64.
 */
package app.resources2

import android.util.Base64

class BasicAuthEncoder @javax.inject.Inject constructor() {
    fun buildBasicAuthHeader(userName: String, password: String): String {
        val credentials = "$userName:$password"
        val encodedCredentials = Base64.encodeToString(credentials.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return "Basic $encodedCredentials"
    }
}
