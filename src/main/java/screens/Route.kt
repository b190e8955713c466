package screens

/** A beauty-mirror screen's page view, by its tracking name: the page view that the mirror's mapper maps. */
typealias Route = app.pages.ProductPageView
