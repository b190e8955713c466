package app.contact

import queue.EventQueue
import tracking.ContactEvent
import connection.ConnectionOpener

/** Queues contact events tagged with a Java [Class] reference. */
class ClassContactSender(
    private val klass: Class<*>,
) : EventListener {
    override fun sendEvent() {
        // Throws if no session id is available, so nothing is queued before a session exists.
        EventQueue.enqueue(ContactEvent(klass, ConnectionOpener.sessionId()!!, null))
    }

    override fun sendContactField(
        contactFieldId: Int,
        contactFieldValue: String,
    ) {
        // Field events carry the id and value as properties; plain events send null instead.
        EventQueue.enqueue(
            ContactEvent(
                klass,
                ConnectionOpener.sessionId()!!,
                mapOf(
                    "contact_field_value" to contactFieldValue,
                    "contact_field_id" to contactFieldId,
                ),
            ),
        )
    }
}
