/*
 * Yields the message center user's id and password, or null while that user has not been created.
 */
package app.lanneza

import app.inbox8.UserCredentials
import com.urbanairship.messagecenter.MessageCenter
import javax.inject.Inject

class MessageCenterUserSource @Inject constructor(
    val messageCenter: MessageCenter
) {
    val user: UserCredentials?
        get() = messageCenter.user.takeIf { it.isUserCreated }
            ?.let { UserCredentials(it.id, it.password) }
}
