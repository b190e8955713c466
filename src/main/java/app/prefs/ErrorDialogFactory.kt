package app.prefs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.core.StringResources
import app.data.network.ErrorMapper

/**
 * Creates an error dialog for the given request error.
 *
 * @param context The context for creating the dialog
 * @param requestError The error to display
 */
fun createErrorDialog(
    context: Context,
    requestError: ErrorMapper
) = createErrorDialogWithListener(context, requestError, null)

/**
 * Creates an error dialog with click listener support.
 *
 * @param context The context for creating the dialog
 * @param requestError The error to display
 * @param onClickListener Optional listener for the OK button (null uses default dismiss behavior)
 */
fun createErrorDialogWithListener(
    context: Context,
    requestError: ErrorMapper,
    onClickListener: DialogInterface.OnClickListener?
): AlertDialog {
    // The pair holds string resource IDs, first the title and then the message, not the strings
    // themselves.
    val (title: Int, message: Int) = getErrorMessageIds(requestError)

    return buildDialog(context, onClickListener, title, message)
}

private fun buildDialog(
    context: Context,
    onClickListener: DialogInterface.OnClickListener?,
    title: Int,
    message: Int
): AlertDialog {
    val builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)

    // A provided listener takes over the OK button entirely and receives the click, so it must
    // dismiss the dialog itself if it needs to.
    if (onClickListener != null) {
        builder.setPositiveButton(context.getString(android.R.string.ok), onClickListener)
    } else {
        // Without a listener, OK just dismisses the dialog.
        builder.setPositiveButton(context.getString(android.R.string.ok)) { d, _ -> d.dismiss() }
    }

    // The dialog is created but not shown; the caller must call show.
    return builder.create()
}

/**
 * Extracts error message resource IDs from the request error.
 *
 * @param requestError The error to extract messages from
 * @return A pair of (title, message) string resource IDs
 */
private fun getErrorMessageIds(requestError: ErrorMapper): Pair<Int, Int> = when (requestError) {
    is ErrorMapper.NoResults -> StringResources.error_title to StringResources.search_order_no_result
    is ErrorMapper.NoConnection -> StringResources.error_title to StringResources.error_no_net_info
    is ErrorMapper.CustomText -> requestError.errorTitle to requestError.errorText
    else -> StringResources.error_title to StringResources.error_info
}
