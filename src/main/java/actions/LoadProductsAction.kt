package actions

import app.lifecycle.PageEvent

/** A product list of the beauty mirror was asked for, by its screen name. */
data class LoadProductsAction(val screenName: String) : PageEvent
