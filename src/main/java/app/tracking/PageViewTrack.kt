/*
 * Adds a string map of parameters to a PageView, so tracking can send them with the page.
 */
package app.tracking

import app.lifecycle.PageView

/** A scanner page view with its data-layer parameters. */
interface PageViewTrack : PageView {
    val params: Map<String, String>
}
