/*
 * Builds a LogEvent from the stored class and the current session ID, then hands it to Logger;
 * plain events carry no payload, and contact-field events carry the field id and value.
 */
package app.contact

import core.log.Logger
import core.log.entry.LogEvent
import core.util.SessionUtils

/** Queues contact events tagged with a Java [Class] reference. */
class ClassContactSender(
    private val klass: Class<*>,
) : EventListener {
    override fun sendEvent() {
        // A session ID must exist before this is called, because `!!` throws a
        // NullPointerException when sessionID() returns null.
        Logger.send(LogEvent(klass, SessionUtils.sessionID()!!, null))
    }

    override fun sendContactField(
        contactFieldId: Int,
        contactFieldValue: String,
    ) {
        // The field value and id are sent as a map payload under the keys contact_field_value and
        // contact_field_id.
        Logger.send(
            LogEvent(
                klass,
                SessionUtils.sessionID()!!,
                mapOf(
                    "contact_field_value" to contactFieldValue,
                    "contact_field_id" to contactFieldId,
                ),
            ),
        )
    }
}
