/*
 * Defines the fixed start-up errors, each an exception that carries a title and a message string
 * resource for display.
 */
package com.talsarex.appstart

import androidx.annotation.StringRes
import app.resources3.StringResources

sealed class WebAppStartError(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
) : IllegalStateException() {

    /**
     * Both cases are data objects, so every use of one shares a single instance.
     */
    data object General : WebAppStartError(
        titleRes = StringResources.error_general_problem,
        messageRes = StringResources.error_pls_retry_shortly
    )

    data object NoConnection : WebAppStartError(
        titleRes = StringResources.error_no_network,
        messageRes = StringResources.error_check_your_connection
    )

}
