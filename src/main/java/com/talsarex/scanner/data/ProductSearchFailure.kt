/*
 * Typed product search failures, each carrying a string resource id for the message shown to the
 * user. Because the hierarchy is sealed, a when can cover all four cases. InvalidEAN and
 * ProductNotFound share the not-found message. NoInternet is a single object with no cause.
 */
package com.talsarex.scanner.data

import app.resources5.StringResources

/**
 * cause overrides Throwable.cause and is also handed to Exception, so both report the same wrapped
 * error.
 */
sealed class ProductSearchFailure(override val cause: Throwable?, val messageResId: Int) : Exception(cause) {

    data class InvalidEAN(override val cause: Throwable?) : ProductSearchFailure(
        cause = cause,
        messageResId = StringResources.product_scanner_error_not_found
    )

    data class GeneralError(override val cause: Throwable?) : ProductSearchFailure(
        cause = cause,
        messageResId = StringResources.product_scanner_error_general
    )

    data class ProductNotFound(override val cause: Throwable?) : ProductSearchFailure(
        cause = cause,
        messageResId = StringResources.product_scanner_error_not_found
    )

    object NoInternet : ProductSearchFailure(
        cause = null,
        messageResId = StringResources.product_scanner_error_no_internet
    )
}
