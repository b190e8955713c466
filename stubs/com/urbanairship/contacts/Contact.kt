// Stand-in for Airship's Contact (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.contacts

class Contact {
    var namedUserId: String? = null
        private set

    /**
     * Only records the id here, unlike Airship, which also resolves the contact on its server.
     */
    fun identify(externalId: String) {
        namedUserId = externalId
    }

    fun reset() {
        namedUserId = null
    }
}
