/*
 * A closed set of two outcomes, Granted and Denied, so a when over them can be exhaustive.
 */
package app.permission2

sealed class PermissionOutcome {
    object Granted : PermissionOutcome()
    object Denied : PermissionOutcome()
}
