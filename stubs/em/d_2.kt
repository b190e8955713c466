// Stand-in for the Zenvoto SDK's entry point (the push/marketing SDK is not on Maven Central): called members only.
// It keeps the SDK's device-side state (config, contact, push token, handlers, the inbox's messages and their tags); no server.
package em

import hm.k_2
import inbox.InboxMessage
import java.util.UUID
import po.a_2

object d_2 {
    private var config: k_2? = null
    private var contact: Pair<String, Int>? = null
    private val hardwareId = UUID.randomUUID().toString()

    /** The inbox's messages, newest first; the push handler files the ones that arrive. */
    internal val messages = mutableListOf<InboxMessage>()

    fun p(config: k_2) {
        this.config = config
    }

    /** Sets the contact (its id and field id); fails while the SDK is not set up. */
    fun o(contactId: String, fieldId: Int, completion: (Throwable?) -> Unit) {
        if (config == null) return completion(IllegalStateException("SDK not set up"))
        contact = contactId to fieldId
        completion(null)
    }

    fun d(completion: (Throwable?) -> Unit) {
        contact = null
        completion(null)
    }

    fun e(): ConfigApi = ConfigApi

    fun f(): InAppApi = InAppApi

    fun g(): InboxApi = InboxApi

    fun h(): PushApi = PushApi

    object ConfigApi {
        fun a(applicationCode: String?, completion: (Throwable?) -> Unit) {
            val current = config ?: return completion(IllegalStateException("SDK not set up"))
            config = k_2.a_2().a(current.application).b(applicationCode).c()
            completion(null)
        }

        fun b(): String = hardwareId

        val applicationCode: String? get() = config?.applicationCode
    }

    object InAppApi {
        var eventHandler: a_2? = null
            private set

        fun a(handler: a_2) {
            eventHandler = handler
        }
    }

    object PushApi {
        var eventHandler: a_2? = null
            private set
        var pushToken: String? = null
            private set

        fun a(handler: a_2) {
            eventHandler = handler
        }

        fun b() {
            pushToken = null
        }

        fun c(token: String, completion: (Throwable?) -> Unit) {
            pushToken = token
            completion(null)
        }
    }

    /** One fetch's outcome: [a] the error, [b] the result. */
    class FetchResult(private val result: InboxResult?, private val error: Throwable?) {
        fun a(): Throwable? = error
        fun b(): InboxResult? = result
    }

    class InboxResult(private val messages: List<InboxMessage>) {
        fun a(): List<InboxMessage> = messages
    }

    object InboxApi {
        fun a(completion: (FetchResult) -> Unit) {
            val error = if (contact == null && config?.applicationCode == null) IllegalStateException("no contact and no application code") else null
            completion(if (error != null) FetchResult(null, error) else FetchResult(InboxResult(messages.toList()), null))
        }

        /** Removes a tag from a message. */
        fun b(tag: String, messageId: String, completion: (Throwable?) -> Unit) = retag(messageId, completion) { it - tag }

        /** Adds a tag to a message. */
        fun c(tag: String, messageId: String, completion: (Throwable?) -> Unit) = retag(messageId, completion) { if (tag in it) it else it + tag }

        private fun retag(messageId: String, completion: (Throwable?) -> Unit, change: (List<String>) -> List<String>) {
            val index = messages.indexOfFirst { it.id == messageId }
            if (index < 0) return completion(NoSuchElementException("no message $messageId"))
            messages[index] = messages[index].let { it.copy(tags = change(it.tags.orEmpty())) }
            completion(null)
        }
    }
}
