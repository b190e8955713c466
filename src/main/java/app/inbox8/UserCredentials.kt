/*
 * Pairs a user id with a password and compares instances by both values, so equal pairs always
 * produce equal hash codes.
 */
package app.inbox8

class UserCredentials(
    val userId: String,
    val password: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserCredentials) return false

        if (userId != other.userId) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Mixes the two hashes with multiplier 31, so swapping userId and password generally changes
     * the result.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }


    override fun toString(): String {
        return "AirshipUser(userId=$userId, password=$password)"
    }
}
