/*
 * Looks up the display string for an identifier type through its resource id.
 */
package identity

import app.strings2.ResourceProvider

class ServiceStringResolver(
    private val resources: ResourceProvider,
) {

    fun resolveService(service: IdentifierType): String = resources.getString(service.resourceId)

}
