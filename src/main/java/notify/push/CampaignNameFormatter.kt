/*
 * Builds marketingCampaign_ plus the uppercased country code, or notDefined; "de" gives
 * marketingCampaign_DE.
 */
package notify.push

class CampaignNameFormatter @javax.inject.Inject constructor() {
    companion object

    fun buildCampaignName(countryCode: String, isCampaignDefined: Boolean): String {
        return "marketingCampaign_${if (isCampaignDefined) countryCode.uppercase() else "notDefined"}"
    }
}
