// Stand-in for the Zenvoto SDK's entry point (the push/marketing SDK is not on Maven Central): called members only.
// It keeps the SDK's device-side state (config, contact, push token, handlers, the inbox's messages and their tags); no server.
package em

import hm.ZenvotoConfig
import inbox.InboxMessage
import java.util.UUID
import po.EventHandler

object Zenvoto {
    private var config: ZenvotoConfig? = null
    private var contact: Pair<String, Int>? = null
    private val hardwareId = UUID.randomUUID().toString()

    /** The inbox's messages, newest first; the push handler files the ones that arrive. */
    internal val messages = mutableListOf<InboxMessage>()

    fun setup(config: ZenvotoConfig) {
        this.config = config
    }

    /** Sets the contact (its id and field id); fails while the SDK is not set up. */
    fun setContact(contactId: String, fieldId: Int, completion: (Throwable?) -> Unit) {
        if (config == null) return completion(IllegalStateException("SDK not set up"))
        contact = contactId to fieldId
        completion(null)
    }

    fun clearContact(completion: (Throwable?) -> Unit) {
        contact = null
        completion(null)
    }

    fun config(): ConfigApi = ConfigApi

    fun inApp(): InAppApi = InAppApi

    fun messageInbox(): InboxApi = InboxApi

    fun push(): PushApi = PushApi

    object ConfigApi {
        fun changeApplicationCode(applicationCode: String?, completion: (Throwable?) -> Unit) {
            val current = config ?: return completion(IllegalStateException("SDK not set up"))
            config = ZenvotoConfig.Builder().application(current.application).applicationCode(applicationCode).build()
            completion(null)
        }

        fun hardwareId(): String = hardwareId

        val applicationCode: String? get() = config?.applicationCode
    }

    object InAppApi {
        var eventHandler: EventHandler? = null
            private set

        fun setEventHandler(handler: EventHandler) {
            eventHandler = handler
        }
    }

    object PushApi {
        var eventHandler: EventHandler? = null
            private set
        var pushToken: String? = null
            private set

        fun setNotificationEventHandler(handler: EventHandler) {
            eventHandler = handler
        }

        fun clearPushToken() {
            pushToken = null
        }

        fun setPushToken(token: String, completion: (Throwable?) -> Unit) {
            pushToken = token
            completion(null)
        }
    }

    /** One fetch's outcome: its [error] or its [result]. */
    class FetchResult(private val result: InboxResult?, private val error: Throwable?) {
        fun error(): Throwable? = error
        fun result(): InboxResult? = result
    }

    class InboxResult(private val messages: List<InboxMessage>) {
        fun messages(): List<InboxMessage> = messages
    }

    object InboxApi {
        fun fetchMessages(completion: (FetchResult) -> Unit) {
            val error = if (contact == null && config?.applicationCode == null) IllegalStateException("no contact and no application code") else null
            completion(if (error != null) FetchResult(null, error) else FetchResult(InboxResult(messages.toList()), null))
        }

        /** Removes a tag from a message. */
        fun removeTag(tag: String, messageId: String, completion: (Throwable?) -> Unit) = retag(messageId, completion) { it - tag }

        /** Adds a tag to a message. */
        fun addTag(tag: String, messageId: String, completion: (Throwable?) -> Unit) = retag(messageId, completion) { if (tag in it) it else it + tag }

        private fun retag(messageId: String, completion: (Throwable?) -> Unit, change: (List<String>) -> List<String>) {
            val index = messages.indexOfFirst { it.id == messageId }
            if (index < 0) return completion(NoSuchElementException("no message $messageId"))
            messages[index] = messages[index].let { it.copy(tags = change(it.tags.orEmpty())) }
            completion(null)
        }
    }
}
