package app.lanneza

import app.inbox8.UserCredentials
import app.resources8.MessageCenter

class MessageCenterUserSource(
    val messageCenter: MessageCenter
) {
    /**
     * Null when no user is logged in; a logged-in user without id or password throws.
     */
    val user: UserCredentials?
        get() = messageCenter.currentUser().takeIf { it.isLoggedIn() }
            ?.let { UserCredentials(it.userId()!!, it.password()!!) }
}
