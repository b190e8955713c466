/*
 * Signals that no pricing rule exists for a product type, naming that type.
 */
package com.talsarex.seldaro.repositories

import app.render.ProductType

class NoPricingRuleForProductTypeFoundException(
    productType: ProductType
): IllegalArgumentException(
    "No pricing rule found for product type ${productType.name}"
)
