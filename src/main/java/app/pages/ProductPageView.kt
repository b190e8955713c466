package app.pages

import app.lifecycle.PageView

/**
 * A beauty-mirror page, identified by its content: the page's tracking name.
 */
data class ProductPageView(val name: String) : PageView {
    val contentId: String get() = name
}
