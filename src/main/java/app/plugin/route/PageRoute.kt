/*
 * Extends Route so that each route also carries a back-button key and data pair.
 */
package app.plugin.route

import com.talsarex.hybrid.plugins.Route

sealed class PageRoute(
  page: PageDestination,
  key: String,
  value: String,
  val backButtonKey: String,
  val backButtonData: String
) : Route(page, key, value) {
  /**
   * Sends variantId under "variantId" and restorationData under "backButtonData".
   */
  data class DetailPage(
    val variantId: String,
    val restorationData: String
  ) : PageRoute(PageDestination.ToDetailPage, "variantId", variantId, "backButtonData", restorationData)
}
