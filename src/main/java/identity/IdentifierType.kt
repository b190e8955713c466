/*
 * Ties each service that consent controls to a string resource id; whoever reads resourceId
 * resolves the consent id text from resources.
 */
package identity

import app.resources.R

/**
 * The services a consent can be given for; each names the string resource holding its consent id.
 */
enum class IdentifierType(val resourceId: Int) {
    PUSH_AIRSHIP(R.string.consent_push_airship),
    PUSH_ZENVOTO(R.string.consent_push_zenvoto),
    APP_CENTER(R.string.consent_app_center),
    ADJUST(R.string.consent_adjust),
    INSTANA(R.string.consent_instana),
    FIREBASE_CRASHLYTICS(R.string.consent_firebase_crashlytics),
}
