// Stand-in for Airship's message-centre User (urbanairship-message-center, not on Maven Central): called members only.
package com.urbanairship.messagecenter

import java.util.UUID

class User internal constructor() {
    /** Airship creates the user on its server with the channel; here on first use, with local credentials. */
    val isUserCreated: Boolean get() = true
    val id: String by lazy { UUID.randomUUID().toString() }
    val password: String by lazy { UUID.randomUUID().toString() }
}
