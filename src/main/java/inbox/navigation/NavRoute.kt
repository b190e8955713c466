/*
 * Fixed route strings that the inbox NavHost uses as destination keys.
 */
package inbox.navigation

sealed class NavRoute(val route: String) {
  object OverviewRoute : NavRoute("overview_screen")

  object DetailRoute : NavRoute("detail_screen")

  object ErrorRoute : NavRoute("error_screen_consent_missing")
}
