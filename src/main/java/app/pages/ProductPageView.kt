package app.pages

import app.lifecycle.PageView

/**
 * A beauty-mirror page, identified by its content: the page's tracking name (written from its callers,
 * PageViewEventMapper and the mirror's screens, which import it as `screens.Route`).
 */
data class ProductPageView(val name: String) : PageView {
    val contentId: String get() = name
}
