/*
 * Gives each push-consent step a single object with a fixed string name, so that a stored name can
 * be turned back into its state object. Lookups compare names exactly and return null for anything
 * they do not know.
 */
package consent.flow

/** Push-consent states of PushPermissionStateMachine; stored by their stateName. */
sealed class ConsentState(val stateName: String) {
    data object Initial : ConsentState("Initial")
    data object InitialConsentAccepted : ConsentState("InitialConsentAccepted")
    data object InitialConsentDenied : ConsentState("InitialConsentDenied")
    data object ConsentDeniedFromSettings : ConsentState("ConsentDeniedFromSettings")
    data object ConsentAcceptedFromSettings : ConsentState("ConsentAcceptedFromSettings")
    data object AllSystemsGreen : ConsentState("AllSystemsGreen")
    data object MarketingCampaignDenied : ConsentState("MarketingCampaignDenied")
    data object MarketingCampaignAccepted : ConsentState("MarketingCampaignAccepted")
    data object SystemPushDenied : ConsentState("SystemPushDenied")

    companion object {
        private val all by lazy {
            listOf(
                Initial, InitialConsentAccepted, InitialConsentDenied, ConsentDeniedFromSettings,
                ConsentAcceptedFromSettings, AllSystemsGreen, MarketingCampaignDenied,
                MarketingCampaignAccepted, SystemPushDenied,
            )
        }

        /**
         * Searches the nine states in turn, so a name that differs in case or spacing, such as
         * "initial", gives null rather than Initial.
         */
        fun fromName(name: String): ConsentState? = all.firstOrNull { it.stateName == name }

        /**
         * Another name for the same lookup, so both always give the same answer.
         */
        fun fromString(value: String): ConsentState? = fromName(value)
    }
}
