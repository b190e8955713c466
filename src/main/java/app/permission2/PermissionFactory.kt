/*
 * Supplies a default ConnectionOpener, and returns a given handler unchanged as a
 * PermissionRequester.
 */
package app.permission2

object PermissionFactory {

    fun createDefault(): ConnectionOpener = PermissionChecker()

    fun validateHandler(permissionHandler: ContextPermissionRequester): PermissionRequester = permissionHandler
}
