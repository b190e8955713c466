/*
 * Both conditions are required: a special offer with a null redPrice is not a special card.
 */
package validation

import com.talsarex.base.product.Variant

/** Price rule of a variant: the red price applies to special offers that carry one. */
object AudioInstructionIssueValidator {
    fun isSpecialCard(variant: Variant): Boolean = variant.isSpecialOffer && variant.redPrice != null
}
