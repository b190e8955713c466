package app.render

/** Where a product comes from, which picks its country's price rule. */
enum class ProductType { DOUGLAS, OWN_BRAND, MARKET_PLACE }
