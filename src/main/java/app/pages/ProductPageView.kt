package app.pages

import app.lifecycle.PageView

/** A beauty-mirror product page, identified by its content (written from its caller, PageViewEventMapper). */
data class ProductPageView(val contentId: String) : PageView
