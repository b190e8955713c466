/*
 * Links a contact ID to the Zenvoto session under the injected contact field and returns the
 * store's result. Blank IDs are rejected locally, before the session store is touched.
 */
package app.push3

import app.zenvoto.ZenvotoWrapper
import app.prefs.AppLogger
import zenvoto.fields.ZenvotoContactUpdate
import zenvoto.fields.ZenvotoField
import zenvoto.fields.OptInResult
import javax.inject.Inject

public class SetZenvotoContactUseCase @Inject constructor(
    private val zenvotoContactField: ZenvotoField,
    private val zenvotoWrapper: ZenvotoWrapper,
) {
    public suspend fun setContact(contactId: String): OptInResult {
        // `isBlank` rejects empty and whitespace-only IDs such as "  ". This local `Error` is
        // returned without being reported.
        if (contactId.isBlank()) {
            return OptInResult.Error(IllegalArgumentException("contactId cannot be empty or blank"))
        }
        val update = ZenvotoContactUpdate(
            contactId = contactId,
            fieldId = zenvotoContactField.id,
        )
        return zenvotoWrapper.sessionStore().setContact(update).apply {
            if (this is OptInResult.Error && this.enabled) {
                // Unlike clearing, this reports an error instead of logging a warning, and only
                // when `enabled` is set. The result is returned either way.
                AppLogger.reportError(LOGTAG, "unable to set contact on Zenvoto", errorCause)
            }
        }
    }

    private companion object {
        const val LOGTAG: String = "ZENVOTO_CONTACT"
    }
}
